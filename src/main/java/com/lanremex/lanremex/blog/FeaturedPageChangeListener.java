package com.lanremex.lanremex.blog;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.lanremex.lanremex.R;

/**
 * Keeps the featured indicator dots in step with the pager. When a page is selected, the previous
 * dot turns grey and the dot at the new position, taken from the fragment's dotViews, turns white.
 * The scroll callbacks do nothing.
 */
class FeaturedPageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final BlogFragment fragment;

    FeaturedPageChangeListener(BlogFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onPageScrollStateChanged(int state)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    // Highlights the dot of the selected page
    public void onPageSelected(int position)
    {
        if(fragment.currentDot != null)
            fragment.currentDot.setImageResource(R.drawable.grey_dot);
        // position indexes dotViews, which showFeatured fills with one dot per featured post, so
        // each page has a dot.
        fragment.currentDot = (ImageView)fragment.dotViews.get(position);
        fragment.currentDot.setImageResource(R.drawable.white_dot);
    }
}
