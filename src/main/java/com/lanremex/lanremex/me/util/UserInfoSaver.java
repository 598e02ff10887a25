/*
 * Copies a user JSON object into SharedPreferences. Five top-level fields and a fixed list of
 * fields from its nested profile object are stored as strings under their own names. Readers such
 * as MeFragment compare these values as strings like "0" and "100", so these key lists set what
 * they can find.
 */
package com.lanremex.lanremex.me.util;

import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoSaver {

    public static void saveUserInfo(String jsonText, SharedPreferences preferences) {
        JSONObject userJson = null;
        // A parse failure leaves userJson null; the loops below then write nothing, but apply is
        // still called.
        if (jsonText != null) {
            try {
                userJson = new JSONObject(jsonText);
            } catch (JSONException e) {
                Log.d("SaveUserInfo", "saveUserInfo: json transform failed");
            }
        }
        if (jsonText != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // A missing or unreadable key is logged and skipped, and that key keeps its old value
            // in the preferences.
            for (String item: new String[]{"id", "first_name", "username", "email", "last_name"}) {
                if (userJson != null) {
                    try {
                        editor.putString(item, userJson.getString(item));
                    } catch (JSONException e) {
                        Log.e("SaveUserInfo", "saveUserInfo: get json string fail. key: " + item);
                    }
                }
            }
            // This apply already commits the top-level fields; the same editor then collects the
            // profile fields and is applied again below.
            editor.apply();
            String[] profileItems = {"notify_preference_name", "zip_code", "country_name", "currency",
                    "pay_account", "city", "mobile_phone", "account_type", "is_currency_changed",
                    "avatar", "address_line", "country", "company", "province", "credit",
                    "origin_avatar_url", "currency_name", };
            JSONObject profileJson = null;
            // Without a profile object none of the profile keys change, even though the top-level
            // fields were saved.
            if (userJson != null) {
                try {
                    profileJson = userJson.getJSONObject("profile");
                } catch (JSONException e) {
                    Log.e("SaveUserInfo", "saveUserInfo: get profile error");
                }
            }
            for (String item: profileItems) {
                if (profileJson != null) {
                    try {
                        editor.putString(item, profileJson.getString(item));
                    } catch (JSONException e) {
                        Log.e("SaveUserInfo", "saveUserInfo: get json profile string fail");
                    }
                }
            }
            editor.apply();
        }
    }
}
