// Stand-in for the image cropper's CropImage: builds the intent for CropImageActivity (request code 203)
// and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int REQUEST_CODE = 203;
    static final String SOURCE = "crop.source";
    static final String OUTPUT = "crop.output";
    static final String GUIDELINES = "crop.guidelines";
    static final String QUALITY = "crop.quality";
    static final String WIDTH = "crop.width";
    static final String HEIGHT = "crop.height";
    static final String ASPECT_X = "crop.aspectX";
    static final String ASPECT_Y = "crop.aspectY";
    static final String RESULT = "crop.result";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /** Null without a result intent. */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult((Uri) data.getParcelableExtra(RESULT));
    }

    public static final class ActivityBuilder {
        private final Intent extras = new Intent();

        ActivityBuilder(Uri source) {
            extras.putExtra(SOURCE, source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            extras.putExtra(GUIDELINES, guidelines.name());
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            extras.putExtra(WIDTH, width).putExtra(HEIGHT, height);
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            extras.putExtra(ASPECT_X, x).putExtra(ASPECT_Y, y);
            return this;
        }

        public ActivityBuilder setOutputUri(Uri output) {
            extras.putExtra(OUTPUT, output);
            return this;
        }

        public ActivityBuilder setOutputCompressQuality(int quality) {
            extras.putExtra(QUALITY, quality);
            return this;
        }

        private Intent intent(Context context) {
            return new Intent(extras).setClass(context, CropImageActivity.class);
        }

        public void start(Activity activity) {
            activity.startActivityForResult(intent(activity), REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(intent(context), REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The written image. */
        public Uri getUri() {
            return uri;
        }
    }
}
