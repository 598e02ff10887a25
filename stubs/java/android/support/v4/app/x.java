// Stand-in for the support library's Fragment under the app's shrunk name; a framework Fragment whose
// callbacks reach the shrunk methods (app code overrides and calls only those).
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class x extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return a(inflater, container, state);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle state) {
        a(view, state);
    }

    /** onViewCreated */
    public void a(View view, Bundle state) {
        super.onViewCreated(view, state);
    }

    @Override
    public final void onCreate(Bundle state) {
        d(state);
    }

    /** onCreate */
    public void d(Bundle state) {
        super.onCreate(state);
    }

    @Override
    public final void onDestroyView() {
        o();
    }

    /** onDestroyView */
    public void o() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        p();
    }

    /** onDestroy */
    public void p() {
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    /** onActivityResult */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        a(requestCode, permissions, results);
    }

    /** onRequestPermissionsResult */
    public void a(int requestCode, String[] permissions, int[] results) {
    }

    /** getContext */
    public Context c() {
        return getContext();
    }

    /** getActivity */
    public Activity d() {
        return getActivity();
    }

    /** startActivity */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** startActivityForResult */
    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** getString */
    public String a(int resId) {
        return getString(resId);
    }

    /** getArguments */
    public Bundle b() {
        return getArguments();
    }

    /** setArguments */
    public void b(Bundle args) {
        setArguments(args);
    }

    /** getChildFragmentManager */
    public ah f() {
        return new ah(getChildFragmentManager());
    }

    /** isVisible */
    public boolean h() {
        return isVisible();
    }
}
