/*
 * Forwards a view click to confirmSubmit on the stored TaskDetailActivity_, adding no logic of its
 * own.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class ConfirmSubmitClickListener implements View.OnClickListener
{
    final TaskDetailActivity_ activity;

    ConfirmSubmitClickListener( TaskDetailActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.confirmSubmit();
    }
}
