/*
 * Forwards a click to startRevise on the TaskDetailActivity_ stored at construction, with no
 * checks of its own.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class StartReviseClickListener implements View.OnClickListener
{
    final TaskDetailActivity_ activity;

    StartReviseClickListener( TaskDetailActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.startRevise();
    }
}
