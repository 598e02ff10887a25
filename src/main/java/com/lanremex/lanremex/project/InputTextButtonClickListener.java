/*
 * View click listener that calls the fragment's inputText, opening the order information screen
 * without image extras.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class InputTextButtonClickListener implements View.OnClickListener
{
    final CreateProjectViewFragment fragment;

    InputTextButtonClickListener( CreateProjectViewFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v )
    {
        fragment.inputText();
    }
}
