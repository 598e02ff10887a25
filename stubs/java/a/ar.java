// Stand-in for OkHttp's OkHttpClient under the app's shrunk name; hands on to okhttp3.OkHttpClient.
package a;

import okhttp3.OkHttpClient;

public class ar {
    final OkHttpClient real = new OkHttpClient();

    public h a(az request) {
        return new h(real.newCall(request.real));
    }
}
