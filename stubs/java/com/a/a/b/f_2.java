// Stand-in for Universal Image Loader's DisplayImageOptions.Builder under the app's shrunk name.
package com.a.a.b;

import com.a.a.b.a.e;
import com.a.a.b.c.c_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {
    private final DisplayImageOptions.Builder real = new DisplayImageOptions.Builder();

    /** cacheInMemory */
    public f_2 a(boolean on) {
        real.cacheInMemory(on);
        return this;
    }

    /** cacheOnDisk */
    public f_2 b(boolean on) {
        real.cacheOnDisk(on);
        return this;
    }

    /** considerExifParams */
    public f_2 c(boolean on) {
        real.considerExifParams(on);
        return this;
    }

    /** imageScaleType */
    public f_2 a(e type) {
        real.imageScaleType(type.real());
        return this;
    }

    /** displayer */
    public f_2 a(c_2 displayer) {
        real.displayer(displayer);
        return this;
    }

    /** build */
    public d_2 a() {
        return new d_2(real.build());
    }
}
