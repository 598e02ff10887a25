/*
 * Click listener that calls openReject on the TaskDetailActivity_ given to it at construction.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class OpenRejectClickListener implements View.OnClickListener
{
    final TaskDetailActivity_ activity;

    OpenRejectClickListener( TaskDetailActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.openReject();
    }
}
