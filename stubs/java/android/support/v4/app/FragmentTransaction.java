// Stand-in for the support library's FragmentTransaction; hands on to android.app.FragmentTransaction.
package android.support.v4.app;

/**
 * Concrete here, though the support FragmentTransaction is an abstract class.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction real;

    FragmentTransaction(android.app.FragmentTransaction real) {
        this.real = real;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        real.replace(containerId, fragment.host, tag);
        return this;
    }

    public int commit() {
        return real.commit();
    }
}
