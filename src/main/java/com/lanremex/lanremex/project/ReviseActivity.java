/*
 * A screen that asks for a task to be redone. submitRevision collects the label of each checked
 * reason box plus any non-blank free-text reason. With no reasons it shows a prompt toast and
 * sends nothing; otherwise it PATCHes check=Retranslate with the reasons to the order_inprogress
 * path for taskId. On success it logs, posts a done toast and opens the main activity with the
 * order footer button as default. loadTaskId must run before submitting.
 */
package com.lanremex.lanremex.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviseActivity extends ApiActivity {

	private String taskId;
	CheckBox reasonBox1;
	CheckBox reasonBox2;
	CheckBox reasonBox3;
	CheckBox reasonBox4;
	EditText otherReasonInput;

	@Override
	public String getLogTag() {
		return "ReviseActivity";
	}

	@Override
	public Class getNextActivityClass() {
		return null;
	}

	@Override
	public void handleSuccessResponse(Response response) {
		Log.d("ReviseActivity", "extraResponseHandler: "+ this.parseResponseJson(response));
		runOnUiThread(new ReviseDoneToast(this));
		Intent intent = new Intent(this, MainActivity_.class);
		intent.putExtra("default", R.id.orderFooterButton);
		startActivity(intent);
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void loadTaskId() {
		taskId = getIntent().getStringExtra("taskId");
	}

	public void submitRevision() {
		Log.d("ReviseActivity", "requestRevision: " + reasonBox1.isChecked());
		// The boxes are checked in this fixed order, so the chosen reasons keep this order in the
		// array.
		CheckBox[] boxes = new CheckBox[]{reasonBox1, reasonBox2, reasonBox3, reasonBox4};
		JSONArray reasons = new JSONArray();
		for (int i = 0; i < boxes.length; i++) {
			CheckBox box = boxes[i];
			if (box.isChecked()) {
                reasons.put(box.getText());
			}
		}
		// Blankness is tested on the trimmed text, but the untrimmed text is stored. An input of "
		// late " is kept as "  late ", and "   " is skipped.
		if (!"".equals(otherReasonInput.getText().toString().trim())) {
            reasons.put(otherReasonInput.getText().toString());
		}

        // With no boxes checked and a blank input the array is empty, so only the prompt toast
        // appears and no request is made.
        if ( reasons.length() == 0) {
			Toast.makeText(this, R.string.please_choose_the_reason_for_revision, Toast.LENGTH_SHORT).show();
		} else {
			Log.d("ReviseActivity", "requestRevision: reasons "+ reasons);
			JSONObject body = arrayToJson(
					new String[][]{
							new String[]{"check", "Retranslate"}
					});
            try {
                // Concatenating with "" stores the array's JSON text as a string value. Reasons A
                // and B become the string ["A","B"], not a nested array.
                body.put("reasons", "" + reasons);
            } catch (JSONException ex) {
				Log.d("ReviseActivity", "requestRevision: " + body);
            }
			sendRequest("patch",
					buildUrl("/api/v1/task/order_inprogress/",
							new String[]{taskId}),
					body );
		}
	}
}
