package com.lanremex.lanremex.blog;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the four views of one list row, so a recycled row skips findViewById.
 */
class BlogListViewHolder
{

    TextView createTime;
    ImageView image;
    TextView title;
    TextView user;
}
