// Stand-in for OkHttp's Response under the app's shrunk name; hands on to okhttp3.Response.
package a;

import okhttp3.Response;

public class bf {
    final Response real;

    bf(Response real) {
        this.real = real;
    }

    /** code */
    public int b() {
        return real.code();
    }

    /** isSuccessful */
    public boolean c() {
        return real.isSuccessful();
    }

    /** body */
    public bh g() {
        return real.body() == null ? null : new bh(real.body());
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
