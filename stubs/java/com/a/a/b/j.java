// Stand-in for Universal Image Loader's ImageLoaderConfiguration.Builder under the app's shrunk name.
package com.a.a.b;

import android.content.Context;

import com.a.a.a.a.b.c_2;
import com.a.a.b.a.h;
import com.a.a.b.d.a_2;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class j {
    private final ImageLoaderConfiguration.Builder real;

    public j(Context context) {
        real = new ImageLoaderConfiguration.Builder(context);
    }

    /** threadPriority */
    public j a(int priority) {
        real.threadPriority(priority);
        return this;
    }

    /** denyCacheImageMultipleSizesInMemory */
    public j a() {
        real.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** diskCacheFileNameGenerator */
    public j a(c_2 generator) {
        real.diskCacheFileNameGenerator(generator);
        return this;
    }

    /** diskCacheSize */
    public j b(int bytes) {
        real.diskCacheSize(bytes);
        return this;
    }

    /** tasksProcessingOrder */
    public j a(h order) {
        real.tasksProcessingOrder(order.real());
        return this;
    }

    /** imageDownloader */
    public j a(a_2 downloader) {
        real.imageDownloader(downloader);
        return this;
    }

    /** build */
    public ImageLoaderConfiguration b() {
        return real.build();
    }
}
