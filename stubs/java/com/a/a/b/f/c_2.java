// Stand-in for Universal Image Loader's SimpleImageLoadingListener under the app's shrunk name.
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class c_2 implements a_2 {
    @Override
    public void a(String imageUri, View view, Bitmap bitmap) {
    }
}
