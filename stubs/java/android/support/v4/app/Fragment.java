// Stand-in for the support library's Fragment. The activity's framework FragmentManager holds its
// Host, a framework Fragment that hands each callback on to this one; the calls the app makes reach
// the Host.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    final Host host = new Host();

    public Fragment() {
        host.fragment = this;
    }

    /** The framework fragment that stands for a support fragment in a framework FragmentManager. */
    public static class Host extends android.app.Fragment {
        Fragment fragment;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            fragment.onCreate(state);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return fragment.onCreateView(inflater, container, state);
        }

        @Override
        public void onViewCreated(View view, Bundle state) {
            super.onViewCreated(view, state);
            fragment.onViewCreated(view, state);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            fragment.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            fragment.onDestroy();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            fragment.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    /** The support fragment that a framework fragment stands for, or null. */
    static Fragment of(android.app.Fragment found) {
        return found instanceof Host ? ((Host) found).fragment : null;
    }

    public void onCreate(Bundle state) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return null;
    }

    public void onViewCreated(View view, Bundle state) {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
    }

    public Context getContext() {
        return host.getContext();
    }

    public Activity getActivity() {
        return host.getActivity();
    }

    public View getView() {
        return host.getView();
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public String getString(int resId) {
        return host.getString(resId);
    }

    public Bundle getArguments() {
        return host.getArguments();
    }

    public void setArguments(Bundle args) {
        host.setArguments(args);
    }

    /**
     * Wraps the host's child manager anew on each call, so two calls give different objects, while
     * the support library keeps one child manager for each fragment.
     */
    public FragmentManager getChildFragmentManager() {
        return new FragmentManager(host.getChildFragmentManager());
    }

    public boolean isVisible() {
        return host.isVisible();
    }
}
