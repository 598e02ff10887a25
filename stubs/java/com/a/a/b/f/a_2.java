// Stand-in for Universal Image Loader's ImageLoadingListener under the app's shrunk name (completion only).
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {
    /** onLoadingComplete */
    void a(String imageUri, View view, Bitmap bitmap);
}
