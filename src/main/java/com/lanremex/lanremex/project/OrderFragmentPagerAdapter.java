/*
 * Supplies a three-page pager of ProjectListFragment instances, one per order tab, and restyles
 * the three tab titles to match the page that becomes primary. getItem creates each page with its
 * position as the "type" argument. It also records the page in the fragments map, so
 * OrderListFragment.refresh can find the current page. setPrimaryItem looks up the titles in the
 * pager's parent layout. It colors the chosen title blue on the selected background and the other
 * two grey on a plain border.
 */
package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;

import com.lanremex.lanremex.R;

import java.util.HashMap;
import java.util.Map;

public class OrderFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Keyed by Integer page position; a later getItem for the same position replaces the entry.
     * The map uses raw types, so callers must cast values. When the FragmentManager restores
     * pages, getItem is not called again, so a position may have no entry.
     */
    Map fragments = new HashMap();

    public OrderFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Position 0, 1 or 2 becomes the page's "type" argument.
        bundle.putInt("type", position);
        ProjectListFragment fragment = new ProjectListFragment();
        fragment.setArguments(bundle);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at three pages, matching the three titles styled in setPrimaryItem.
        return 3;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Log.d("OrderFragmentPagerAda", "setPrimaryItem: " + position);
        // Expects the pager's parent to be a LinearLayout that holds the three title views; any
        // other parent type makes this cast throw.
        LinearLayout layout = (LinearLayout) container.getParent();
        TextView pendingTitle = (TextView) layout.findViewById(R.id.pendingTitle);
        TextView inProgressTitle = (TextView) layout.findViewById(R.id.inProgressTitle);
        TextView completedTitle = (TextView) layout.findViewById(R.id.completedTitle);
        // Positions outside 0 to 2 match no case and leave the titles unchanged. For example,
        // position 1 turns inProgressTitle blue with order_choosed, and the other two grey with
        // grey_line_button_border.
        switch (position) {
            case 0:
                pendingTitle.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.blue));
                inProgressTitle.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.grey_font));
                completedTitle.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.grey_font));

                pendingTitle.setBackgroundResource(R.drawable.order_choosed);
                inProgressTitle.setBackgroundResource(R.drawable.grey_line_button_border);
                completedTitle.setBackgroundResource(R.drawable.grey_line_button_border);
                break;
            case 1:
                pendingTitle.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.grey_font));
                inProgressTitle.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.blue));
                completedTitle.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.grey_font));

                pendingTitle.setBackgroundResource(R.drawable.grey_line_button_border);
                inProgressTitle.setBackgroundResource(R.drawable.order_choosed);
                completedTitle.setBackgroundResource(R.drawable.grey_line_button_border);
                break;
            case 2:
                pendingTitle.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.grey_font));
                inProgressTitle.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.grey_font));
                completedTitle.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.blue));

                pendingTitle.setBackgroundResource(R.drawable.grey_line_button_border);
                inProgressTitle.setBackgroundResource(R.drawable.grey_line_button_border);
                completedTitle.setBackgroundResource(R.drawable.order_choosed);
                break;
        }
        // Called after restyling so the base adapter still marks the new primary fragment.
        super.setPrimaryItem(container, position, object);
    }

}
