/*
 * Handles the photo source dialog. Each click, cancel included, first makes a new directory named
 * by the current time under external storage and stores it as the fragment's taskDir. Position 0
 * then requests camera permission or launches the camera, position 1 opens the gallery with
 * request code 1, and if the directory could not be made either choice shows a toast instead.
 */
package com.lanremex.lanremex.project;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;
import android.support.v4.app.ActivityCompat;

import com.lanremex.lanremex.R;

import java.io.File;

class PhotoChooserListener implements DialogInterface.OnClickListener
{
    final CreateProjectFragment fragment;

    PhotoChooserListener( CreateProjectFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        // which is the position clicked, 0: take photo, 1: choose existing, 2: cancel
        String taskDirPath = Environment.getExternalStorageDirectory() +
                "/LanreMex/task/" + System.currentTimeMillis();
        fragment.taskDir = new File( taskDirPath );
        // Starts true so an already existing directory counts as usable; mkdirs returns false when
        // it cannot create the directory.
        boolean exists = true;
        if( !fragment.taskDir.exists() ) {
            exists = fragment.taskDir.mkdirs();
        }

        if( which == 0 ) {
            // take photo
            if( exists ) {
                // check if we have permission to use the camera, if not, request it
                if( ActivityCompat.checkSelfPermission( fragment.getContext(), Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED ) {
                    // Code 2 is the value CreateProjectFragment.onRequestPermissionsResult checks
                    // before it launches the camera.
                    ActivityCompat.requestPermissions( fragment.getActivity(), new String[] { Manifest.permission.CAMERA }, 2 );
                }
                else {
                    fragment.launchCamera();
                }
            }
            else {
                Toast.makeText( fragment.getContext(), R.string.no_permission_to_take_photo, Toast.LENGTH_SHORT ).show();
            }
        }
        else if( 1 == which ) {
            // choose from album
            Log.d( "CreateProjectFragment", "onClick: " );
            if( exists ) {
                Intent intent = new Intent( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
                // Started on the fragment so the picked image URI arrives in its onActivityResult
                // as case 1.
                fragment.startActivityForResult( intent, 1 );
            }
            else {
                Toast.makeText( fragment.getContext(), R.string.no_permission_to_take_photo, Toast.LENGTH_SHORT ).show();
            }
        }
        else if( 2 == which ) {
            dialog.dismiss();
        }
    }
}
