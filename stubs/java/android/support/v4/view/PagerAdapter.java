// Stand-in for the support library's PagerAdapter; driven by the ViewPager stand-in.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * There is no startUpdate, getItemPosition or notifyDataSetChanged here, so unlike the support
 * library a pager cannot be told that the adapter's data changed.
 */
public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /** Called by the pager after each round of instantiate/destroy/setPrimary calls. */
    public void finishUpdate(ViewGroup container) {
    }
}
