// Stand-in for Universal Image Loader's QueueProcessingType under the app's shrunk name.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum h {
    LIFO;

    public QueueProcessingType real() {
        return QueueProcessingType.valueOf(name());
    }
}
