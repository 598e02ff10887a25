// Stand-in for Universal Image Loader's RoundedBitmapDisplayer under the app's shrunk name.
package com.a.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class c_2 extends RoundedBitmapDisplayer {
    public c_2(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
