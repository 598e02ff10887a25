// Stand-in for the support library's ContextCompat under the app's shrunk name.
package android.support.v4.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    /** getColor */
    public static int c(Context context, int id) {
        return context.getColor(id);
    }

    /** getDrawable */
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
