/*
 * Click listener for the inputText view; it runs the same inputText action as the button listener.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class InputTextClickListener implements View.OnClickListener
{
    final CreateProjectViewFragment fragment;

    InputTextClickListener( CreateProjectViewFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v )
    {
        fragment.inputText();
    }
}
