// Stand-in for the support library's FragmentPagerAdapter: pages are fragments added (or re-attached)
// into the pager by its id.
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager manager;
    private FragmentTransaction pending;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    private FragmentTransaction transaction() {
        if (pending == null) {
            pending = manager.real.beginTransaction();
        }
        return pending;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag is built from the position, while the support library uses "android:switcher:"
        // with getItemId, so its tags never match these.
        String tag = "pager:" + container.getId() + ":" + position;
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction().attach(fragment.host);
        } else {
            fragment = getItem(position);
            transaction().add(container.getId(), fragment.host, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction().detach(((Fragment) object).host);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.host.setMenuVisibility(false);
            }
            // Only menu visibility changes here; the support library also calls setUserVisibleHint
            // on the old and new primary fragment.
            fragment.host.setMenuVisibility(true);
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (pending != null) {
            pending.commitNowAllowingStateLoss();
            pending = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
