// Stand-in for the support library's AlertDialog under the app's shrunk name; hands on to android.app.AlertDialog.
package android.support.v7.a;

import android.app.AlertDialog;
import android.widget.ListView;

public class s {
    final AlertDialog real;

    s(AlertDialog real) {
        this.real = real;
    }

    /** getListView */
    public ListView a() {
        return real.getListView();
    }

    public void show() {
        real.show();
    }
}
