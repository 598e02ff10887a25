// Stand-in for the support library's FragmentPagerAdapter under the app's shrunk name: pages are
// fragments added (or re-attached) into the pager by its id.
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.support.v4.view.bq;
import android.view.View;
import android.view.ViewGroup;

public abstract class ar extends bq {
    private final ah manager;
    private FragmentTransaction pending;
    private Fragment primary;

    public ar(ah manager) {
        this.manager = manager;
    }

    /** getItem */
    public abstract x a(int position);

    private FragmentTransaction transaction() {
        if (pending == null) {
            pending = manager.real.beginTransaction();
        }
        return pending;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        String tag = "pager:" + container.getId() + ":" + position;
        Fragment fragment = manager.real.findFragmentByTag(tag);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = a(position);
            transaction().add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        transaction().detach((Fragment) object);
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setMenuVisibility(false);
            }
            fragment.setMenuVisibility(true);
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
    public boolean a(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
