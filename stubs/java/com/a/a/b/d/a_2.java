// Stand-in for Universal Image Loader's BaseImageDownloader under the app's shrunk name; c() is createConnection.
package com.a.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

public class a_2 extends BaseImageDownloader {
    protected final Context a;

    public a_2(Context context) {
        super(context);
        a = context;
    }

    @Override
    protected final HttpURLConnection createConnection(String url, Object extra) throws IOException {
        return c(url, extra);
    }

    protected HttpURLConnection c(String url, Object extra) throws IOException {
        return super.createConnection(url, extra);
    }
}
