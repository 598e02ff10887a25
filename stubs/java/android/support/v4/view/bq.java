// Stand-in for the support library's PagerAdapter under the app's shrunk name; driven by the ViewPager stand-in.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class bq {
    /** getCount */
    public abstract int b();

    /** isViewFromObject */
    public abstract boolean a(View view, Object object);

    /** instantiateItem */
    public abstract Object a(ViewGroup container, int position);

    /** destroyItem */
    public abstract void a(ViewGroup container, int position, Object object);

    /** setPrimaryItem */
    public void b(ViewGroup container, int position, Object object) {
    }

    /** Called by the pager after each round of instantiate/destroy/setPrimary calls. */
    public void finishUpdate(ViewGroup container) {
    }
}
