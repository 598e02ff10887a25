// Stand-in for the support library's FragmentTransaction under the app's shrunk name.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class at {
    private final FragmentTransaction real;

    at(FragmentTransaction real) {
        this.real = real;
    }

    /** replace with a tag */
    public at b(int containerId, x fragment, String tag) {
        real.replace(containerId, fragment, tag);
        return this;
    }

    /** commit */
    public int b() {
        return real.commit();
    }
}
