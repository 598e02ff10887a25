/*
 * Opens the photo source dialog by calling showPhotoChooser on its fragment whenever its view is
 * clicked.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener
{
    final CreateProjectViewFragment fragment;

    TakePhotoClickListener( CreateProjectViewFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v )
    {
        fragment.showPhotoChooser();
    }
}
