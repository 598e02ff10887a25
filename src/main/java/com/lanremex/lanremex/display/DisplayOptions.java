/*
 * Builds one image-loader options object for reuse. Images are cached in memory and on disk, EXIF
 * orientation is applied, and decoded images are scaled down to the target size.
 */
package com.lanremex.lanremex.display;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DisplayOptions {
    // Shared image display options
    public static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY).build();
}
