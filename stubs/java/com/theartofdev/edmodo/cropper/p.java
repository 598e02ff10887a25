// Stand-in for the image cropper's guidelines option under the app's shrunk name.
package com.theartofdev.edmodo.cropper;

public enum p {
    ON
}
