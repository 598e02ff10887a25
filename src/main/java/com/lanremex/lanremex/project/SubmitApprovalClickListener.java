/*
 * Forwards a click to submitApproval on the ApproveActivity_ stored at construction, with no
 * checks of its own.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class SubmitApprovalClickListener implements View.OnClickListener
{
    final ApproveActivity_ activity;

    SubmitApprovalClickListener( ApproveActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.submitApproval();
    }
}
