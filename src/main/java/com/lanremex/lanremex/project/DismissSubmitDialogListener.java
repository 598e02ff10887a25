/*
 * Dialog button listener that only dismisses its dialog, so choosing it sends no submit request
 * and leaves the task as it was.
 */
package com.lanremex.lanremex.project;

import android.content.DialogInterface;

class DismissSubmitDialogListener implements DialogInterface.OnClickListener
{
    final TaskDetailActivity activity;

    DismissSubmitDialogListener( TaskDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();
    }
}
