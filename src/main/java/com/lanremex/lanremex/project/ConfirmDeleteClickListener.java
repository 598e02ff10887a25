/*
 * Forwards a view click to confirmDelete on the TaskDetailActivity_ passed to its constructor.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener
{
    final TaskDetailActivity_ activity;

    ConfirmDeleteClickListener( TaskDetailActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.confirmDelete();
    }
}
