/*
 * Response callback for accepting a task: it logs the parsed reply, opens AcceptResultActivity,
 * then finishes the task detail activity so Back does not return to it.
 */
package com.lanremex.lanremex.project;

import android.content.Intent;
import android.util.Log;

import okhttp3.Response;
import com.lanremex.ResponseCallback;

class AcceptResultCallback implements ResponseCallback
{
    final TaskDetailActivity activity;

    AcceptResultCallback( TaskDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onResponse( Response response )
    {
        Log.d("TaskDetailActivity", "run: " + activity.parseResponseJson( response ));

        Intent intent = new Intent( activity, AcceptResultActivity.class );
        activity.startActivity( intent );

        activity.finish();
    }
}
