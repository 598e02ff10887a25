// Stand-in for the swipe-list BaseSwipeAdapter under the app's shrunk name: rows are built by
// a(int, ViewGroup), filled by a(int, View), and a reused row's SwipeLayout (id a(int)) is closed.
package com.daimajia.swipe.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

public abstract class a_2 extends BaseAdapter {
    /** The id of the row's SwipeLayout. */
    public abstract int a(int position);

    /** generateView */
    public abstract View a(int position, ViewGroup parent);

    /** fillValues */
    public abstract void a(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = a(position, parent);
        } else {
            View swipe = row.findViewById(a(position));
            if (swipe instanceof SwipeLayout) {
                ((SwipeLayout) swipe).setOpen(false);
            }
        }
        a(position, row);
        return row;
    }
}
