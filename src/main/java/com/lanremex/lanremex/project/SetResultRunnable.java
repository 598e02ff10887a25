/*
 * Posted after a save reply: returns the saved text as "dst" with RESULT_OK, then closes through
 * superFinish so the overridden finish does not save again.
 */
package com.lanremex.lanremex.project;

import android.app.Activity;
import android.content.Intent;

class SetResultRunnable implements Runnable
{
    final TranslateSaveCallback callback;

    SetResultRunnable( TranslateSaveCallback callback )
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra( "dst", callback.destText );
        callback.activity.setResult( Activity.RESULT_OK, returnIntent );
        callback.activity.superFinish();
    }
}
