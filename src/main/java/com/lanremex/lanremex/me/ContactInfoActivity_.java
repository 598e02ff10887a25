/*
 * Binds ContactInfoActivity's address form and moves its country reply onto the UI thread.
 * onCreate registers this activity with a private notifier, and the contact info layout set there
 * fires onViewChanged. That method assigns the zip, address, province, city and country views,
 * attaches the country and next click handlers, then calls initForm. parseCountries is overridden
 * to post a ContactInfoCountriesRunnable, which reaches the base implementation through
 * parseCountriesInBase and superParseCountries.
 */
package com.lanremex.lanremex.me;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONObject;

/**
 * Binds the address form and its two click handlers into ContactInfoActivity, and moves
 * parseCountries onto the UI thread.
 */
public final class ContactInfoActivity_
    extends ContactInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Main-looper handler, created with the activity, that runs posted country replies on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while injector is current, so the swap wraps injectFields and
        // is undone after super.onCreate.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(oldInjector);
        setContentView(R.layout.activity_contact_info);
    }


    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDKs before Eclair, the back key goes through onBackPressed first.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void injectFields(Bundle savedInstanceState){
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.zipEdit = (EditText)finder.findViewById(R.id.zipInput);
        this.addressEdit = (EditText)finder.findViewById(R.id.addressInput);
        this.provinceEdit = (EditText)finder.findViewById(R.id.state);
        this.cityEdit = (EditText)finder.findViewById(R.id.cityInput);
        this.countryView = (TextView)finder.findViewById(R.id.country);

        View countryLayout = finder.findViewById(R.id.countryLayout);
        if (countryLayout != null) {
            countryLayout.setOnClickListener(new ContactInfoCountryClickListener(this));
        }

        View nextButton = finder.findViewById(R.id.nextButton);
        if (nextButton != null) {
            nextButton.setOnClickListener(new ContactInfoSaveClickListener(this));
        }
        // Runs after every field above is bound, so initForm sees the assigned views.
        initForm();
    }

    @Override
    public void parseCountries(JSONObject json) {
        // The country reply arrives on a network thread; the label is set on the UI thread.
        mainHandler.post(new ContactInfoCountriesRunnable(this, json));
    }

    /**
     * Static bridge for ContactInfoCountriesRunnable. A separate class cannot call super on the
     * activity, but this method can reach the private superParseCountries. Calling
     * activity.parseCountries instead would post the runnable again without end.
     */
    static void parseCountriesInBase(ContactInfoActivity_ activity, JSONObject countries) {
        activity.superParseCountries(countries);
    }

    /**
     * Calls the base parseCountries and skips this class's posting override.
     */
    private void superParseCountries(JSONObject countries) {
        super.parseCountries(countries);
    }

}
