// Stand-in for the support library's FragmentManager under the app's shrunk name; hands on to android.app.FragmentManager.
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;

public class ah {
    final FragmentManager real;

    public ah(FragmentManager real) {
        this.real = real;
    }

    /** beginTransaction */
    public at a() {
        return new at(real.beginTransaction());
    }

    /** findFragmentByTag */
    public x a(String tag) {
        Fragment found = real.findFragmentByTag(tag);
        return found instanceof x ? (x) found : null;
    }
}
