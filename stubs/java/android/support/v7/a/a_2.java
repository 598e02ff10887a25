// Stand-in for the support library's ActionBar under the app's shrunk name; hands on to android.app.ActionBar.
package android.support.v7.a;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar real;

    a_2(ActionBar real) {
        this.real = real;
    }

    /** setElevation */
    public void a(float elevation) {
        real.setElevation(elevation);
    }

    /** setTitle */
    public void a(int titleId) {
        real.setTitle(titleId);
    }
}
