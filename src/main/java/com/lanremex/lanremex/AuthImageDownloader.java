/*
 * Adds the saved login token to each image request the image loader opens, so images that need
 * authentication can be fetched; LanreMexApplication installs it as the loader's downloader.
 */
package com.lanremex.lanremex;

import android.content.Context;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

public class AuthImageDownloader extends BaseImageDownloader {
    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String imageUri, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(imageUri, extra);
        // The "login_info" preferences are read on every connection, so a token saved or cleared
        // after startup applies to the next download.
        SharedPreferences pref = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String token = pref.getString("token", "");
        // A missing token reads as the empty default, and that or the literal text "null" leaves
        // the request without an Authorization header.
        if (!"".equals(token) && !"null".equals(token)) {
            connection.setRequestProperty("Authorization", "Token " + token);
        }

        return connection;
    }

}
