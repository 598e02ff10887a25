/*
 * Dialog button listener that submits the translation by sending a PATCH carrying the pair submit
 * and "true" to the task's job_inprogress URL built from taskId; SubmitTranslationResponseCallback
 * handles the reply.
 */
package com.lanremex.lanremex.project;

import android.content.DialogInterface;

class SubmitTranslationClickListener implements DialogInterface.OnClickListener
{
    final TaskDetailActivity activity;

    SubmitTranslationClickListener( TaskDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        // submit translation task
        String path = activity.buildUrl("/api/v1/task/job_inprogress/", new String[] { activity.taskId } );
        activity.sendRequest( "patch", path, activity.arrayToJson( new String[][] {{"submit", "true"}} ), new SubmitTranslationResponseCallback( this ) );
    }
}
