// Stand-in for Universal Image Loader's FadeInBitmapDisplayer (its animate helper) under the app's shrunk name.
package com.a.a.b.c;

import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b_2 {
    /** animate */
    public static void a(View view, int durationMillis) {
        FadeInBitmapDisplayer.animate(view, durationMillis);
    }
}
