// Stand-in for OkHttp's MultipartBody.Builder under the app's shrunk name; hands on to okhttp3.MultipartBody.Builder.
package a;

import okhttp3.MultipartBody;

public class ap {
    private final MultipartBody.Builder real = new MultipartBody.Builder();

    public ap a(an type) {
        real.setType(type.real);
        return this;
    }

    public ap a(String name, String value) {
        real.addFormDataPart(name, value);
        return this;
    }

    public ap a(String name, String fileName, bc body) {
        real.addFormDataPart(name, fileName, body.real);
        return this;
    }

    public ao a() {
        return new ao(real.build());
    }
}
