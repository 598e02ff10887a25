/*
 * Keeps the text sent by TranslateActivity.finish and, on any reply, posts SetResultRunnable to
 * the UI thread to return it and close.
 */
package com.lanremex.lanremex.project;

import okhttp3.Response;
import com.lanremex.ResponseCallback;

class TranslateSaveCallback implements ResponseCallback
{
    final TranslateActivity activity;
    final String destText;

    TranslateSaveCallback( TranslateActivity activity, String destText )
    {
        this.activity = activity;
        this.destText = destText;
    }

    @Override
    public void onResponse( Response response )
    {
        activity.runOnUiThread( new SetResultRunnable( this ) );
    }
}
