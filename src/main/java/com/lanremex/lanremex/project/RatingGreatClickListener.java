/*
 * Click listener that sets the great rating by calling setRatingGreat on its ApproveActivity_ when
 * clicked.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class RatingGreatClickListener implements View.OnClickListener
{
    final ApproveActivity_ activity;

    RatingGreatClickListener( ApproveActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.setRatingGreat();
    }
}
