// Stand-in for the support library's ActionBar; hands on to android.app.ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar real;

    ActionBar(android.app.ActionBar real) {
        this.real = real;
    }

    public void setElevation(float elevation) {
        real.setElevation(elevation);
    }

    public void setTitle(int titleId) {
        real.setTitle(titleId);
    }
}
