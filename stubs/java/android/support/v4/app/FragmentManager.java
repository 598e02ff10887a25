// Stand-in for the support library's FragmentManager; hands on to android.app.FragmentManager, which
// holds each support fragment's Host.
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager real;

    public FragmentManager(android.app.FragmentManager real) {
        this.real = real;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(real.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        return Fragment.of(real.findFragmentByTag(tag));
    }

    public Fragment findFragmentById(int id) {
        return Fragment.of(real.findFragmentById(id));
    }
}
