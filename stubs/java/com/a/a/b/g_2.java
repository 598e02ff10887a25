// Stand-in for Universal Image Loader's ImageLoader under the app's shrunk name; hands on to the real one.
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.f.a_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    /** getInstance */
    public static g_2 a() {
        return INSTANCE;
    }

    /** init */
    public void a(ImageLoaderConfiguration config) {
        ImageLoader.getInstance().init(config);
    }

    /** displayImage */
    public void a(String uri, ImageView view, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, view, options == null ? null : options.real);
    }

    /** displayImage with a listener; only the completion reaches it. */
    public void a(String uri, ImageView view, d_2 options, final a_2 listener) {
        ImageLoader.getInstance().displayImage(uri, view, options == null ? null : options.real,
                listener == null ? null : new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
                        listener.a(imageUri, v, bitmap);
                    }
                });
    }
}
