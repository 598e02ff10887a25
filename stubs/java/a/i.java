// Stand-in for OkHttp's Callback under the app's shrunk name (called by a.h).
package a;

import java.io.IOException;

public interface i {
    void a(h call, IOException e);

    void a(h call, bf response) throws IOException;
}
