// Stand-in for the support library's AppCompatActivity; a framework Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class AppCompatActivity extends Activity {
    /** Non-generic, as the support activity declared it (the app's `_` classes implement HasViews with it). */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /** The framework action bar, or null when the window has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    /**
     * Gives a new wrapper on each call, while the support library returns the same manager for the
     * activity.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
