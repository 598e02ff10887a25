// Stand-in for OkHttp's Call under the app's shrunk name; hands on to okhttp3.Call.
package a;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class h {
    final Call real;

    h(Call real) {
        this.real = real;
    }

    /** enqueue: the results reach the app's callback with this wrapper and a wrapped response. */
    public void a(final i callback) {
        real.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.a(h.this, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.a(h.this, new bf(response));
            }
        });
    }
}
