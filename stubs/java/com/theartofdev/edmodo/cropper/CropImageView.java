// Stand-in for the image cropper's CropImageView: only its guidelines option, which CropImage's builder takes.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }
}
