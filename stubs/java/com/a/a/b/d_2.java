// Stand-in for Universal Image Loader's DisplayImageOptions under the app's shrunk name.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions real;

    d_2(DisplayImageOptions real) {
        this.real = real;
    }
}
