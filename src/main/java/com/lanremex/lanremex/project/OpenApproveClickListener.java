/*
 * Click listener whose only work is calling openApprove on the TaskDetailActivity_ it holds.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class OpenApproveClickListener implements View.OnClickListener
{
    final TaskDetailActivity_ activity;

    OpenApproveClickListener( TaskDetailActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.openApprove();
    }
}
