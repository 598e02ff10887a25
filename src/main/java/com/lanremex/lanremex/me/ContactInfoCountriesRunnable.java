/*
 * Carries the country reply to the UI thread and runs the base class's parseCountries through the
 * static bridge, so the overriding parseCountries is not entered again.
 */
package com.lanremex.lanremex.me;

import org.json.JSONObject;

class ContactInfoCountriesRunnable implements Runnable {
    final ContactInfoActivity_ activity;
    final JSONObject countries;

    ContactInfoCountriesRunnable(ContactInfoActivity_ activity, JSONObject countries) {
        this.activity = activity;
        this.countries = countries;
    }

    @Override
    public void run() {
        ContactInfoActivity_.parseCountriesInBase(activity, countries);
    }
}
