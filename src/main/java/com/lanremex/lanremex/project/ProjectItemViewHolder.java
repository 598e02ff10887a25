/*
 * Holds the title, time, time label, icon and task wrapper views of one list row.
 */
package com.lanremex.lanremex.project;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProjectItemViewHolder {
    TextView titleView;
    TextView timeView;
    TextView timeTitleView;
    ImageView iconView;
    LinearLayout taskWrapper;
}
