/*
 * Shows the delete-success toast on the task detail activity, reached through the callback's click
 * listener; it is posted with runOnUiThread.
 */
package com.lanremex.lanremex.project;

import android.widget.Toast;

import com.lanremex.lanremex.R;

class DeleteSuccessRunnable implements Runnable
{
    final DeleteTaskResponseCallback callback;

    DeleteSuccessRunnable( DeleteTaskResponseCallback callback ) {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        Toast.makeText( callback.clickListener.activity, R.string.delete_successfully, Toast.LENGTH_SHORT ).show();
    }
}
