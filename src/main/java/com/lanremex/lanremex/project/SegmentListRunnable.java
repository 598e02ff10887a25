/*
 * Runs on the UI thread. It turns the results array of a segment response into rows holding a
 * number, the source text and the target text, then sets them on the activity's segmentList
 * through a SimpleAdapter.
 */
package com.lanremex.lanremex.project;

import android.util.Log;
import android.widget.SimpleAdapter;

import com.lanremex.lanremex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SegmentListRunnable implements Runnable {

	final SegmentListHandler handler;
	final JSONObject result;

	SegmentListRunnable(SegmentListHandler listHandler, JSONObject response) {
		handler = listHandler;
		result = response;
	}

	@Override
	public void run() {
		JSONArray segments = handler.activity.getJsonArray(result, "results");
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		try {
			for (int i = 0; i < segments.length(); i++) {
                JSONObject segment = (JSONObject) segments.get(i);
				Map<String, String> datum = new HashMap<String, String>();
				// Numbers are 1-based, so the segment at index 0 shows as "1".
				datum.put("number", "" + (i + 1));
                datum.put("srcText", handler.activity.getStringValue(segment, "src_text"));
				datum.put("destText", handler.activity.getStringValue(segment, "dest_text"));
				data.add(datum);
			}
		} catch (JSONException e) {
			// On a JSON error the loop stops, but the rows built so far are kept and the adapter
			// is still set with them.
			Log.e("SegmentListActivity", "run: " + e.getMessage(), e);
		}
		// Keys and view ids pair by position: number goes to number, srcText to srcText, and
		// destText to targetText.
		SimpleAdapter adapter = new SimpleAdapter(handler.activity, data,
				R.layout.segment_list_item,
				new String[]{"number", "srcText", "destText"},
				new int[]{R.id.number, R.id.srcText, R.id.targetText});
		handler.activity.segmentList.setAdapter(adapter);
	}

}
