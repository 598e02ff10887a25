/*
 * Click listener that sets the bad rating by calling setRatingBad on its ApproveActivity_.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class RatingBadClickListener implements View.OnClickListener
{
    final ApproveActivity_ activity;

    RatingBadClickListener( ApproveActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.setRatingBad();
    }
}
