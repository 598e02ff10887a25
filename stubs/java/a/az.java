// Stand-in for OkHttp's Request under the app's shrunk name; holds an okhttp3.Request.
package a;

import okhttp3.Request;

public class az {
    final Request real;

    az(Request real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
