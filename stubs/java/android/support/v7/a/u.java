// Stand-in for the support library's AppCompatActivity under the app's shrunk name; a framework Activity.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.ah;
import android.view.View;

public class u extends Activity {
    /** Non-generic, as the support activity declared it (the app's `_` classes implement HasViews with it). */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /** getSupportActionBar: the framework action bar, or null when the window has none. */
    public a_2 g() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }

    /** getSupportFragmentManager */
    public ah f() {
        return new ah(getFragmentManager());
    }
}
