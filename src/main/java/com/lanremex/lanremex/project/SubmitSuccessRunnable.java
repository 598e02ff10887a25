package com.lanremex.lanremex.project;

import android.view.View;
import android.widget.Toast;

import com.lanremex.lanremex.R;

/**
 * Shows the submit success toast, hides the translate button and stops the translation from
 * opening the editor, since the task is no longer in progress.
 */
class SubmitSuccessRunnable implements Runnable
{
    final SubmitTranslationResponseCallback callback;

    SubmitSuccessRunnable( SubmitTranslationResponseCallback callback ) {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        Toast.makeText( callback.clickListener.activity, R.string.submit_translation_success, Toast.LENGTH_SHORT ).show();
        // GONE also removes the button's layout space, not just its image.
        callback.clickListener.activity.submitTranslationButton.setVisibility( View.GONE );
        callback.clickListener.activity.targetTextView.setOnClickListener( null );
    }
}
