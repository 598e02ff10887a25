/*
 * Dialog button listener that deletes the current task: it builds the task URL from the activity's
 * taskId and sends a DELETE whose reply DeleteTaskResponseCallback handles.
 */
package com.lanremex.lanremex.project;

import android.content.DialogInterface;

class DeleteTaskClickListener implements DialogInterface.OnClickListener
{
    final TaskDetailActivity activity;

    DeleteTaskClickListener( TaskDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        // delete task
        String path = activity.buildUrl("/api/v1/task/", new String[] { activity.taskId } );
        activity.sendRequest( "delete", path, new DeleteTaskResponseCallback( this ) );
    }
}
