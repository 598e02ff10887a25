/*
 * Handles the delete reply. Only a 204 counts as success: it opens MainActivity_ with a footer tab
 * chosen by role and posts the success toast to the UI thread; any other code is logged with its
 * parsed body.
 */
package com.lanremex.lanremex.project;

import android.content.Intent;
import android.util.Log;

import okhttp3.Response;
import com.lanremex.ResponseCallback;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

class DeleteTaskResponseCallback implements ResponseCallback
{
    final DeleteTaskClickListener clickListener;

    DeleteTaskResponseCallback( DeleteTaskClickListener clickListener ) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse( Response response )
    {
        if( response.code() == 204 ) {
            Intent intent = new Intent( clickListener.activity, MainActivity_.class );
            // Customers land on the order tab and everyone else on the job tab, chosen through the
            // "default" extra.
            if( clickListener.activity.isCustomer() ) {
                intent.putExtra( "default", R.id.orderFooterButton );
            }
            else {
                intent.putExtra( "default", R.id.jobFooterButton );
            }

            clickListener.activity.startActivity( intent );

            clickListener.activity.runOnUiThread( new DeleteSuccessRunnable( this ) );
        }
        else {
            Log.d("TaskDetailActivity", "run: delete failed " + clickListener.activity.parseResponseJson( response ));
        }
    }
}
