/*
 * Fills the task detail screen from a segments array: the first segment's id, source text and
 * destination text are stored on the activity, and the two texts are shown in its views.
 */
package com.lanremex.lanremex.project;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaskSegmentLoader implements Runnable
{
    final TaskSegmentsHandler owner;
    final JSONArray segments;

    TaskSegmentLoader( TaskSegmentsHandler owner, JSONArray segmentsJson )
    {
        this.owner = owner;
        segments = segmentsJson;
    }

    @Override
    public void run()
    {
        try {
            // only the first segment is used
            JSONObject segment = (JSONObject) segments.get( 0 );
            owner.activity.segmentId = owner.activity.getStringValue( segment, "id" );
            owner.activity.srcText = owner.activity.getStringValue( segment, "src_text" );
            owner.activity.srcTextView.setText( owner.activity.srcText );

            owner.activity.dstText = owner.activity.getStringValue( segment, "dest_text" );
            owner.activity.targetTextView.setText( owner.activity.dstText );
        }
        catch( JSONException ex ) {
            Log.e( "TaskDetailActivity", "run: " + ex.getMessage(), ex );
        }
    }
}
