/*
 * Calls openSegments on the held TaskDetailActivity_ whenever its view is clicked, whichever view
 * that is.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class OpenSegmentsClickListener implements View.OnClickListener
{
    final TaskDetailActivity_ activity;

    OpenSegmentsClickListener( TaskDetailActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.openSegments();
    }
}
