/*
 * Click listener that sets the excellent rating by calling setRatingExcellent on its
 * ApproveActivity_.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class RatingExcellentClickListener implements View.OnClickListener
{
    final ApproveActivity_ activity;

    RatingExcellentClickListener( ApproveActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.setRatingExcellent();
    }
}
