/*
 * Click listener that sets the not-good rating by calling setRatingNotGood on its
 * ApproveActivity_.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class RatingNotGoodClickListener implements View.OnClickListener
{
    final ApproveActivity_ activity;

    RatingNotGoodClickListener( ApproveActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.setRatingNotGood();
    }
}
