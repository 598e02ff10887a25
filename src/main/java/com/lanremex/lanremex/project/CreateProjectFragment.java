/*
 * Fragment that starts a new task from a photo or from typed text. For a photo, a three-item
 * dialog handled by PhotoChooserListener sets taskDir and starts the camera (request 0) or the
 * album picker (request 1). Both results go to the image cropper, which writes cropped.jpg into
 * taskDir, and the crop result opens InputOrderInformationActivity_ with that directory. Text
 * input opens the same activity with no extras.
 */
package com.lanremex.lanremex.project;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.lanremex.lanremex.MainBaseActivity;
import com.lanremex.lanremex.R;

import java.io.File;

public class CreateProjectFragment extends Fragment
{
    /**
     * Null until attachMainActivity runs.
     */
    public MainBaseActivity mainActivity;
    /**
     * Set by PhotoChooserListener before the camera or album starts; launchCamera and
     * onActivityResult build file paths from it, so it must be set before either runs.
     */
    File taskDir;

    public void showPhotoChooser() {
        // Order matters: PhotoChooserListener treats position 0 as camera, 1 as album and 2 as
        // cancel.
        String[] chooseMethod = new String[3];
        chooseMethod[0] = getString( R.string.take_photo );
        chooseMethod[1] = getString( R.string.choose_from_album );
        chooseMethod[2] = getString( R.string.cancel );
        AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );
        builder.setItems( chooseMethod, new PhotoChooserListener( this ) );
        AlertDialog dialog = builder.create();

        ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(Color.rgb(236, 236, 236)));
        listView.setDividerHeight(2);
        // empty footer view so that the last item shows no divider
        listView.addFooterView( new View( getContext() ) );
        listView.setFooterDividersEnabled( false );
        // remove top and bottom padding
        listView.setPadding( listView.getPaddingLeft(), 0, listView.getPaddingRight(), 0 );

        dialog.show();
    }

    public void launchCamera() {
        Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
        // The camera writes the full image to origin.jpg, so case 0 of onActivityResult reads that
        // file rather than the returned intent.
        intent.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile( new File( taskDir, "origin.jpg" ) ) );
        startActivityForResult( intent, 0 );
    }

    /**
     * Opens the next screen without the type and taskDir extras that the crop path adds.
     */
    public void inputText() {
        Log.d( "CreateProjectFragment", "inputText: " );
        Intent intent = new Intent( getContext(), InputOrderInformationActivity_.class );
        startActivity( intent );
    }

    public void attachMainActivity()
    {
        // The cast throws ClassCastException unless getActivity() returns a MainBaseActivity.
        mainActivity = (MainBaseActivity) getActivity();
    }

    @Override
    public View onCreateView(
            android.view.LayoutInflater inflater, android.view.ViewGroup container,
            android.os.Bundle savedInstanceState)
    {
        return inflater.inflate( R.layout.fragment_create_project, container, false );
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        Log.d( "CreateProjectFragment", "onActivityResult: " + requestCode );
        Log.d( "CreateProjectFragment", "onActivityResult: " + resultCode );

        // Results that are not RESULT_OK are ignored for every request code, so no crop starts.
        if( resultCode == Activity.RESULT_OK ) {
            // Both photo sources end in the same crop: guidelines shown, output to cropped.jpg in
            // taskDir at JPEG quality 80, and the result delivered back to this fragment under
            // CropImage.REQUEST_CODE.
            switch( requestCode ) {
                case 0:
                    // 0 means take photo from camera
                    CropImage.activity( Uri.fromFile( new File( taskDir, "origin.jpg" ) ) )
                            .setGuidelines( CropImageView.Guidelines.ON )
                            .setOutputUri( Uri.fromFile( new File( taskDir, "cropped.jpg" ) ) )
                            .setOutputCompressQuality( 80 )
                            .start( getContext(), this );

                    break;
                // The album's content URI from data is cropped where it is; only the crop output
                // lands in taskDir.
                case 1:
                    // 1 means choose from photo album
                    CropImage.activity( data.getData() )
                            .setGuidelines( CropImageView.Guidelines.ON )
                            .setOutputUri( Uri.fromFile( new File( taskDir, "cropped.jpg" ) ) )
                            .setOutputCompressQuality( 80 )
                            .start( getContext(), this );
                    break;
                case CropImage.REQUEST_CODE:
                    // cropped file
                    Intent intent = new Intent( getContext(), InputOrderInformationActivity_.class );
                    // The next screen gets type image and the absolute path of the taskDir that
                    // holds cropped.jpg.
                    intent.putExtra( "type", "image" );
                    intent.putExtra( "taskDir", taskDir.getAbsolutePath() );
                    startActivity( intent );

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
    {
        Log.d( "CreateProjectFragment", "onRequestPermissionsResult: result returned" );
        // 2 is the code PhotoChooserListener uses for its CAMERA request; a denial or an empty
        // result array launches nothing.
        if( requestCode == 2 ) {
            if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                launchCamera();
            }
        }
    }
}
