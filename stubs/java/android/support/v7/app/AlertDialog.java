// Stand-in for the support library's AlertDialog and its Builder; hands on to android.app.AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

/**
 * Not a Dialog subclass, unlike the support AlertDialog; it wraps a framework dialog instead.
 */
public class AlertDialog {
    final android.app.AlertDialog real;

    AlertDialog(android.app.AlertDialog real) {
        this.real = real;
    }

    public ListView getListView() {
        return real.getListView();
    }

    public void show() {
        real.show();
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder real;

        public Builder(Context context) {
            real = new android.app.AlertDialog.Builder(context);
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            real.setItems(items, listener);
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(real.create());
        }
    }
}
