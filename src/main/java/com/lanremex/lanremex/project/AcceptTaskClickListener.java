/*
 * Forwards a click on its view to acceptTask on the TaskDetailActivity_ it was built with.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class AcceptTaskClickListener implements View.OnClickListener
{
    final TaskDetailActivity_ activity;

    AcceptTaskClickListener( TaskDetailActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.acceptTask();
    }
}
