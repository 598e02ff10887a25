// Stand-in for OkHttp's RequestBody under the app's shrunk name; holds an okhttp3.RequestBody.
package a;

import java.io.File;

import okhttp3.RequestBody;

public class bc {
    final RequestBody real;

    bc(RequestBody real) {
        this.real = real;
    }

    public static bc a(an type, String content) {
        return new bc(RequestBody.create(type == null ? null : type.real, content));
    }

    public static bc a(an type, File file) {
        return new bc(RequestBody.create(type == null ? null : type.real, file));
    }
}
