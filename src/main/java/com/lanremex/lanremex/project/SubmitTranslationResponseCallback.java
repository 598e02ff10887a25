/*
 * Handles the submit reply: it logs the parsed body, then posts SubmitSuccessRunnable through
 * runOnUiThread, because that runnable shows a toast and changes views.
 */
package com.lanremex.lanremex.project;

import android.util.Log;

import okhttp3.Response;
import com.lanremex.ResponseCallback;

class SubmitTranslationResponseCallback implements ResponseCallback
{
    final SubmitTranslationClickListener clickListener;

    SubmitTranslationResponseCallback( SubmitTranslationClickListener clickListener ) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse( Response response ) {
        Log.d( "TaskDetailActivity", "run: " + clickListener.activity.parseResponseJson( response ) );

        clickListener.activity.runOnUiThread( new SubmitSuccessRunnable( this ) );
    }
}
