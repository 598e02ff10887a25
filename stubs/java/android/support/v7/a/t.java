// Stand-in for the support library's AlertDialog.Builder under the app's shrunk name; hands on to android.app.AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class t {
    private final AlertDialog.Builder real;

    public t(Context context) {
        real = new AlertDialog.Builder(context);
    }

    /** setItems */
    public t a(CharSequence[] items, DialogInterface.OnClickListener listener) {
        real.setItems(items, listener);
        return this;
    }

    /** create */
    public s b() {
        return new s(real.create());
    }
}
