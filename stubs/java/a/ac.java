// Stand-in for OkHttp's FormBody.Builder under the app's shrunk name; hands on to okhttp3.FormBody.Builder.
package a;

import okhttp3.FormBody;

public class ac {
    private final FormBody.Builder real = new FormBody.Builder();

    public ac a(String name, String value) {
        real.add(name, value);
        return this;
    }

    public bc a() {
        return new bc(real.build());
    }
}
