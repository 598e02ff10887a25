/*
 * Configures the shared image loader once at application start, before any screen loads images.
 */
package com.lanremex.lanremex;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class LanreMexApplication extends Application {
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Loader threads run at priority 3, below Java's normal thread priority of 5.
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 gives a 52,428,800-byte disk cache.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO starts the most recently queued image first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);

        // Each download then carries the saved login token.
        config.imageDownloader(new AuthImageDownloader(context) );
        ImageLoader.getInstance().init(config.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
    }
}
