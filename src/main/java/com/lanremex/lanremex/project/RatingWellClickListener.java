/*
 * Click listener that sets the well rating by calling setRatingWell on its ApproveActivity_.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class RatingWellClickListener implements View.OnClickListener
{
    final ApproveActivity_ activity;

    RatingWellClickListener( ApproveActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.setRatingWell();
    }
}
