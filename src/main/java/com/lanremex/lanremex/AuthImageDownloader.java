package com.lanremex.lanremex;

import android.content.Context;
import android.content.SharedPreferences;

import com.a.a.b.d.a_2;

import java.io.IOException;
import java.net.HttpURLConnection;

public class AuthImageDownloader extends a_2 {
    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection c(String imageUri, Object extra) throws IOException {
        HttpURLConnection connection = super.c(imageUri, extra);
        SharedPreferences pref = a.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String token = pref.getString("token", "");
        // An empty token and the literal string "null" both count as signed out; no Authorization
        // header is sent then.
        if (!"".equals(token) && !"null".equals(token)) {
            // Header value has the form "Token <value>".
            connection.setRequestProperty("Authorization", "Token " + token);
        }

        return connection;
    }

}
