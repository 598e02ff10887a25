/*
 * Dialog button listener that closes its dialog without sending any request or changing the
 * activity.
 */
package com.lanremex.lanremex.project;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    final TaskDetailActivity activity;

    DismissDialogListener( TaskDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();
    }
}
