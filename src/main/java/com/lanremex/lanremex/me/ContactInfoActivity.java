/*
 * Edits the user's postal contact details and a country picked from a list fetched from the
 * server. initForm fills the text fields and the saved country code from the login preferences,
 * and it requests the country list. parseCountries fills two parallel lists of codes and names,
 * and the chooser returns an index into them. The next button patches the profile, and the success
 * handler stores the returned user data through UserInfoSaver before moving on to the personal
 * information screen.
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.ChoiceActivity_;
import com.lanremex.lanremex.R;
import com.lanremex.lanremex.me.util.UserInfoSaver;

import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_contact_info)
public class ContactInfoActivity extends ApiActivity {
    @ViewById(R.id.zipInput)
    EditText zipEdit;
    @ViewById(R.id.addressInput)
    EditText addressEdit;
    @ViewById(R.id.state)
    EditText provinceEdit;
    @ViewById(R.id.cityInput)
    EditText cityEdit;
    @ViewById(R.id.country)
    TextView countryView;
    private SharedPreferences prefs;
    /**
     * These lists are parallel: index i of countryCodes holds the code for the name at index i of
     * countryNames, and the chooser's returned index selects from both.
     */
    private List countryCodes = new ArrayList();
    private List countryNames = new ArrayList();
    /**
     * Selected country code. It is null until initForm reads it from preferences, where a missing
     * value becomes "".
     */
    private String countryCode = null;

    @Override
    public Class getNextActivityClass() {
        return PersonalInformationActivity_.class;
    }

    @Override
    public String getLogTag() {
        return "ContactInfoActivity";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one openCountryChooser uses. If the result has no "index" extra,
        // it defaults to 0, the first country.
        if (resultCode == RESULT_OK && requestCode == 0) {
            int index = data.getIntExtra("index", 0);
            countryCode = (String) countryCodes.get(index);
            countryView.setText((CharSequence) countryNames.get(index));
        }
    }

    @Override
    public void handleSuccessResponse(Response response) throws IOException {
        UserInfoSaver.saveUserInfo(response.body().string(), prefs);
        goToNextActivity();
    }

    private void loadCountries() {
        sendRequest("get", "/api/v1/choice/nologin/?items=country", new ContactInfoCallback(this));
    }

    public void parseCountries(JSONObject json) {
        try {
            // Each entry is a two-element array, code then name. The saved country's name is shown
            // once its code has been met; for example, if the saved code matches entry 3, that
            // entry's name is set from iteration 3 onward.
            JSONArray countries = json.getJSONArray("country");
            int savedIndex = -1;
            for (int i = 0; i < countries.length(); i++) {
                String code = countries.getJSONArray(i).getString(0);
                countryCodes.add(code);
                countryNames.add(countries.getJSONArray(i).getString(1));
                if (code.equals(countryCode)) {
                    savedIndex = i;
                }
                if (savedIndex >= 0) {
                    countryView.setText((CharSequence) countryNames.get(savedIndex));
                }
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop, and the countries read so far stay in the lists.
            Log.e(getLogTag(), "onResponse: json trans fail" + e.getMessage(), e);
        }
    }

    @AfterViews
    public void initForm() {
        loadCountries();
        prefs = getLoginPrefs();
        setTextIfNotNull(zipEdit, prefs.getString("zip_code", ""));
        setTextIfNotNull(addressEdit, prefs.getString("address_line", ""));
        setTextIfNotNull(provinceEdit, prefs.getString("province", ""));
        setTextIfNotNull(cityEdit, prefs.getString("city", ""));
        countryCode = prefs.getString("country", "");
    }

    @Click(R.id.countryLayout)
    public void openCountryChooser() {
        Intent intent = new Intent(this, ChoiceActivity_.class);
        // The chooser receives the names in list order, so the index it returns lines up with
        // countryCodes.
        intent.putExtra("choices", (String[]) countryNames.toArray(new String[countryNames.size()]));
        startActivityForResult(intent, 0);
    }

    @Click(R.id.nextButton)
    public void saveContactInfo() {
        JSONObject json = new JSONObject();
        try {
            JSONObject profileJson = new JSONObject();
            profileJson.put("zip_code", zipEdit.getText());
            profileJson.put("address_line", addressEdit.getText());
            profileJson.put("province", provinceEdit.getText());
            profileJson.put("city", cityEdit.getText());
            // An empty code sends null. Android's JSONObject.put with a null value removes the
            // key, so "country" is left out of the profile; a null countryCode also takes this
            // branch.
            if (!"".equals(countryCode)) {
                profileJson.put("country", countryCode);
            } else {
                profileJson.put("country", null);
            }
            json.put("profile", profileJson);
        } catch (JSONException e) {
            // If a put fails, the request is still sent with whatever fields were added before the
            // failure.
            Log.d(getLogTag(), "onClick: json put fail");
        }
        sendRequest("patch", buildUrl("/api/v1/user/", prefs.getString("id", null)), json);
    }
}
