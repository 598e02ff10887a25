// Stand-in for OkHttp's MediaType under the app's shrunk name; holds an okhttp3.MediaType.
package a;

import okhttp3.MediaType;

public class an {
    final MediaType real;

    an(MediaType real) {
        this.real = real;
    }

    /** parse; null for a malformed type, as the library answers. */
    public static an a(String type) {
        MediaType parsed = MediaType.parse(type);
        return parsed == null ? null : new an(parsed);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
