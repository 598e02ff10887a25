// Stand-in for OkHttp's ResponseBody under a shrunk name; hands on to okhttp3.ResponseBody.
package a;

import java.io.IOException;

import okhttp3.ResponseBody;

public class bh {
    final ResponseBody real;

    bh(ResponseBody real) {
        this.real = real;
    }

    /** string */
    public String e() throws IOException {
        return real.string();
    }
}
