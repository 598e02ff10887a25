// Stand-in for OkHttp's Request.Builder under the app's shrunk name; hands on to okhttp3.Request.Builder.
package a;

import okhttp3.Request;

public class bb {
    private final Request.Builder real = new Request.Builder();

    public bb a(String url) {
        real.url(url);
        return this;
    }

    public bb b(String name, String value) {
        real.header(name, value);
        return this;
    }

    public bb a() {
        real.get();
        return this;
    }

    public bb b() {
        real.delete();
        return this;
    }

    public bb a(bc body) {
        real.post(body.real);
        return this;
    }

    public bb c(bc body) {
        real.patch(body.real);
        return this;
    }

    public az c() {
        return new az(real.build());
    }
}
