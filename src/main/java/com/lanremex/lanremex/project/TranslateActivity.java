/*
 * Edits the translation of one segment. loadIntentData reads the segment id and shows either a
 * media image, for file type 400, or the source text, then fills the editor with the current
 * translation. Closing the screen, by Back or finish, sends the edited text as a PATCH to the
 * segment, and TranslateSaveCallback later returns it as "dst" and ends the screen through
 * superFinish.
 */
package com.lanremex.lanremex.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanremex.ApiActivity;
import com.lanremex.lanremex.display.DisplayOptions;

import org.json.JSONObject;

public class TranslateActivity extends ApiActivity
{
    /**
     * Set only in loadIntentData; finish builds the save URL from it, so loadIntentData must run
     * first.
     */
    private String segmentId;

    TextView sourceText;

    EditText destEdit;

    /**
     * loadIntentData makes either mediaView or scrollView visible according to the file type.
     */
    ImageView mediaView;

    ScrollView scrollView;

    @Override
    public String getLogTag()
    {
        return "TranslateActivity";
    }

    @Override
    public Class getNextActivityClass()
    {
        return null;
    }

    @Override
    public void handleSuccessResponse( Response response )
    {
    }

    /**
     * A refused save shows the backend's message and closes the screen without a result, so Back
     * never leaves it open; a 403 still goes to login.
     */
    @Override
    public void handleErrorResponse( Response response )
    {
        if ( response.code() == 403 ) {
            super.handleErrorResponse( response );
            return;
        }
        JSONObject data = parseResponseJson( response );
        // A body that cannot be parsed gives an empty message: no toast is shown, but the screen
        // still closes.
        final String message = data == null ? "" : getStringValue( data, "message" );
        runOnUiThread( new Runnable() {
            @Override
            public void run()
            {
                if ( !"".equals( message ) ) {
                    Toast.makeText( TranslateActivity.this, message, Toast.LENGTH_SHORT ).show();
                }
                superFinish();
            }
        } );
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    /**
     * Closing first saves the edited text; the screen only ends in superFinish, once the save
     * is answered.
     */
    @Override
    public void finish()
    {
        String segmentsPath = buildUrl("/api/v1/task_segment/", new String[] { segmentId } );

        // The text is captured now and handed to the callback, so the returned result is exactly
        // what was saved.
        String destText = destEdit.getText().toString();

        sendRequest( "patch", segmentsPath, arrayToJson( new String[][]{{"dest_text", destText}} ),
                new TranslateSaveCallback( this, destText ) );
    }

    @Override
    public void onBackPressed()
    {
        // Back goes to the overridden finish, so it saves before the screen closes.
        finish();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    public void loadIntentData()
    {
        Intent intent = getIntent();
        int fileType = intent.getIntExtra( "fileType", 0 );
        segmentId = intent.getStringExtra( "segmentId" );

        // Any other type, including a missing extra read as 0, shows the source text instead of
        // the image.
        if( fileType == 400 ) {
            mediaView.setVisibility( View.VISIBLE );
            String url = "https://www.app-server.example" + buildUrl( "/api/v1/media/", new String[] { intent.getStringExtra( "fileId" ) } );
            ImageLoader.getInstance().displayImage( url, mediaView, DisplayOptions.displayOptions );
        }
        else {
            scrollView.setVisibility( View.VISIBLE );
            sourceText.setText(intent.getStringExtra( "src" ));
        }

        destEdit.setText(intent.getStringExtra( "dst" ));
    }

    void superFinish() {
        // Skips the overridden finish and its save; called once a save is answered or refused.
        super.finish();
    }

}
