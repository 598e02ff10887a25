/*
 * Profile tab fragment that shows the signed-in user from the login preferences and opens related
 * screens. refreshUserInfo must run first, once the views are bound, because it stores the
 * mainActivity and preferences that loadAvatar and changeRole read. changeRole sends a PATCH to
 * the user resource that flips account_type between "0" and "100". MeFragmentRoleCallback then
 * saves the returned user and calls showTab on the main activity. The navigation methods each
 * start one activity with an explicit intent.
 */
package com.lanremex.lanremex.me;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import com.lanremex.lanremex.MainBaseActivity;
import com.lanremex.lanremex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends Fragment {
    TextView usernameText;

    RelativeLayout favoriteLayout;

    View favoriteDivider;

    Button changeRoleButton;

    ImageView avatarImage;

    private String accountType;

    /**
     * Set in refreshUserInfo; the role callbacks reach the UI thread and showTab through it.
     */
    public MainBaseActivity mainActivity;

    /**
     * Package-visible so MeFragmentRoleCallback can write the updated user into these same
     * preferences.
     */
    SharedPreferences preferences;

    public void refreshUserInfo() {
        this.mainActivity = (MainBaseActivity) getActivity();
        this.preferences = mainActivity.getLoginPrefs();
        this.loadAvatar();
        this.usernameText.setText(preferences.getString("username", ""));
        this.accountType = preferences.getString("account_type", null);
        // Type "0" offers change_to_customer_role and hides the favorite row and its divider;
        // "100" offers change_to_translator_role; other values leave the button text and the row
        // untouched.
        if ("0".equals(accountType)) {
            this.changeRoleButton.setText(R.string.change_to_customer_role);
            this.favoriteLayout.setVisibility(View.GONE);
            this.favoriteDivider.setVisibility(View.GONE);
        } else if ("100".equals(accountType)) {
            this.changeRoleButton.setText(R.string.change_to_translator_role);
        }
    }

    public void account() {
        Intent intent = new Intent(getContext(), AccountActivity_.class);
        startActivity(intent);
    }

    public void setting() {
        Intent intent = new Intent(getContext(), SettingActivity_.class);
        startActivity(intent);
    }

    public void meSetting() {
        Intent intent = new Intent(getContext(), PersonalInformationActivity_.class);
        startActivity(intent);
    }

    public void favorite() {
        Intent intent = new Intent(getContext(), PreferredActivity_.class);
        startActivity(intent);
    }

    public void changeRole() {
        JSONObject requestJson = new JSONObject();
        JSONObject requestProfileJson = new JSONObject();
        // A missing saved id gives null, which is passed to buildUrl as is.
        String userId = this.preferences.getString("id", null);
        String url = mainActivity.buildUrl("/api/v1/user/", userId);
        Log.d("MeFragment", "changeRole: " + this.accountType);
        try {
            // Any accountType other than "0" or "100" sends an empty profile object.
            if ("0".equals(this.accountType)) {
                requestProfileJson.put("account_type", "100");
            } else if ("100".equals(this.accountType)) {
                requestProfileJson.put("account_type", "0");
            }
            requestJson.put("profile", requestProfileJson);
        } catch (JSONException e) {
            Log.e("MeFragment", "changeRole: " + e.getMessage(), e);
        }
        Log.d("MeFragment", "changeRole: " + requestJson);
        // MeFragmentRoleCallback handles the reply; it stores the returned user and shows a
        // confirmation toast.
        this.mainActivity.sendRequest("patch", url, requestJson, new MeFragmentRoleCallback(this));
    }

    public void loadAvatar() {
        // Corners are rounded with a 35 dp radius converted to pixels; memory and disk caching let
        // repeat visits reuse the image, and EXIF orientation is applied.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(mainActivity.dpToPx(35.0F)))
                .build();
        // The saved origin_avatar_url is appended to a fixed server prefix; if none is saved, only
        // the bare prefix is requested.
        String imageUrl = "https://www.app-server.example" + this.preferences.getString("origin_avatar_url", "");
        ImageLoader.getInstance().displayImage(imageUrl, this.avatarImage, options);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; MeFragmentBinder keeps the returned view
        // for its child lookups.
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
