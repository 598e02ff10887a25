// Stand-in for OkHttp's MultipartBody under the app's shrunk name; a request body holding an okhttp3.MultipartBody.
package a;

import okhttp3.MultipartBody;

public class ao extends bc {
    /** MultipartBody.FORM */
    public static final an e = new an(MultipartBody.FORM);

    ao(MultipartBody real) {
        super(real);
    }
}
