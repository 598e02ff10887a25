// Stand-in for Universal Image Loader's ImageScaleType under the app's shrunk name.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum e {
    EXACTLY;

    public ImageScaleType real() {
        return ImageScaleType.valueOf(name());
    }
}
