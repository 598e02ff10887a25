package com.lanremex.lanremex;

import android.app.Application;
import android.content.Context;

import com.a.a.a.a.b.c_2;
import com.a.a.b.a.h;
import com.a.a.b.g_2;
import com.a.a.b.j;

public class LanreMexApplication extends Application {
    /**
     * Called once per process from onCreate, before any activity runs.
     */
    public static void initImageLoader(Context context) {
        j config = new j(context);
        config.a(3);
        config.a();
        config.a(new c_2());
        // 50 * 1024 * 1024 = 52,428,800.
        config.b(50 * 1024 * 1024);
        config.a(h.LIFO);

        // AuthImageDownloader adds the stored login token to every image request.
        config.a(new AuthImageDownloader(context) );
        g_2.a().a(config.b());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
    }
}
