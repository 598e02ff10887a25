/*
 * The detail screen for one task, built from the extras TaskClickListener sets. onCreate reads the
 * id, type and description and parses the task JSON. updateActionButtons then fills the views
 * through populateViews and chooses the footer action. populateViews branches on come_from: 100
 * handles an uploaded file with an image preview or text layout and requests its segments through
 * TaskSegmentsHandler, while other values show word count, rate, summary and description. The
 * remaining methods open the revise, segment, translate, approve and reject screens or
 * confirmation dialogs, all keyed by taskId.
 */
package com.lanremex.lanremex.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanremex.ApiActivity;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;
import com.lanremex.lanremex.display.DisplayOptions;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailActivity extends ApiActivity {

	public String taskId;

    RelativeLayout fieldLayout;
    TextView nameText;
    TextView deadlineText;
    ImageView typeImage;
    TextView summaryText;
    TextView textToBeTranslatedTitle;
    TextView wordCountText;
    TextView pictureToBeTranslatedTitle;
    TextView descriptionText;
    TextView textSourceTitle;
    TextView pictureSourceTitle;
    TextView subjectText;
    TextView rateText;
    TextView amountText;
    TextView qualityText;
    TextView srcLangText;
    TextView destLangText;
    TextView targetTextView;
    TextView translatorText;
    ImageView previewImage;
    TextView srcTextView;
    Button acceptButton;
    Button deleteButton;
    Button submitTranslationButton;
    RelativeLayout priceLayout;
    RelativeLayout wordsLayout;
    LinearLayout statusBanner;
    View footerView;
    LinearLayout targetTextLayout;
    LinearLayout descriptionLayout;
    LinearLayout segmentListParentLayout;
    LinearLayout textLayout;
    LinearLayout pictureLayout;
    View priceDivider;
    View wordsDivider;

	/**
	 * The tab number from the type extra, or -1 when the extra is absent. -1 matches no action
	 * branch, so the footer is hidden.
	 */
	private int taskType;

	JSONObject taskJson;
	/**
	 * Passed to the translate screen as the segmentId extra.
	 */
	String segmentId;

    /**
     * Start empty so the translate screen receives "" rather than null before any text is set. A
     * translate result replaces dstText.
     */
    String srcText = "";
    String dstText = "";
	public String description;

	/**
	 * The revise screen reads this taskId extra in its loadTaskId.
	 */
	public void startRevise() {
		Intent intent = new Intent(this, ReviseActivity_.class);
		intent.putExtra("taskId", taskId);
		startActivity(intent);
	}

	/**
	 * Fills the views first. Then type 3 shows approve, type 0 shows reject, and type 4 with
	 * status "200" shows translate. Any other case hides the footer.
	 */
	public void updateActionButtons() {
		populateViews();
		if (taskType == 3) {
			acceptButton.setVisibility(View.VISIBLE);
		} else if (taskType == 0) {
			deleteButton.setVisibility(View.VISIBLE);
		} else if ( taskType == 4 && "200".equals(getStringValue( taskJson, "status")) ) {
			submitTranslationButton.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}
	}

	@Override
	public String getLogTag() {
		return "TaskDetailActivity";
	}

	@Override
	public Class getNextActivityClass() {
		return MainActivity_.class;
	}

	@Override
	public void handleSuccessResponse(Response response) {

	}

	/**
	 * Sets the default footer tab for the next activity, MainActivity_. It uses the order button
	 * when isCustomer is true and the job button otherwise.
	 */
	@Override
	public void onPrepareIntent(Intent intent) {
		if(isCustomer()) {
			intent.putExtra("default", R.id.orderFooterButton);
		} else {
			intent.putExtra("default", R.id.jobFooterButton);
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the one used in openTranslate. Only an OK result replaces dstText
		// and the shown target text; a cancelled result leaves both as they were.
		if (0 == requestCode && Activity.RESULT_OK == resultCode) {
            dstText = data.getStringExtra("dst");
			targetTextView.setText(dstText);
		}
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		taskId = intent.getStringExtra("id");
		taskType = intent.getIntExtra("type", -1);

		String taskJsonString = intent.getStringExtra("task");
		Log.d("TaskDetailActivity", "onCreate: " + taskJsonString);
		description = intent.getStringExtra("description");

		// If the extra is missing or not valid JSON, the error is logged and taskJson stays null.
		try {
			taskJson = new JSONObject(taskJsonString);
		} catch (JSONException e) {
            Log.e("TaskDetailActivity", "onCreate: "+ e.getMessage(), e);
		}
	}

	public void populateViews() {
        // A come_from of 100 takes the file branch with the phone icon. Any other value takes the
        // text branch with the computer icon.
        int comeFrom = getIntValue(taskJson, "come_from");

        if (comeFrom == 100) {
			typeImage.setImageResource(R.drawable.icon_phone);
			hideViews(wordsLayout, wordsDivider, priceLayout, priceDivider, descriptionLayout, segmentListParentLayout);
			String previewUrl = buildUrl("/api/v1/media/", new String[]{
					getStringValue(taskJson, "file")});

            int fileType = getIntValue(taskJson, "file_type");
            // A file_type of 400 loads the file into previewImage and hides textLayout. Other
            // types hide pictureLayout instead.
            if (fileType == 400) {
                // On tabs other than 0 and 3, the picture title switches from the to-be-translated
                // version to the source version.
                if (taskType != 0 & taskType != 3) {
					hideViews(pictureToBeTranslatedTitle);
					pictureSourceTitle.setVisibility(View.VISIBLE);
				}
				hideViews(textLayout);
                String imageUrl = "https://www.media-host.example"+ previewUrl;
                ImageLoader.getInstance().displayImage(imageUrl, previewImage, DisplayOptions.displayOptions);
            } else {
				hideViews(pictureLayout);
				if (taskType != 0 & taskType != 3) {
					hideViews(textToBeTranslatedTitle);
					textSourceTitle.setVisibility(View.VISIBLE);
				}
            }
			// The segment reply is handled by TaskSegmentsHandler, not by the empty
			// handleSuccessResponse.
			String url = buildUrl("/api/v1/task/",
					taskId,
					"segments");
			this.sendRequest("get",
					url,
					new TaskSegmentsHandler(this) );

			// The target text layout shows on tabs other than 0 and 3, except when the status is
			// "200" and the account is type 100.
			if (  taskType != 0 && taskType != 3 ) {
				if ("200".equals(getStringValue(taskJson, "status"))
                        && isCustomer() ) {
				} else {
					targetTextLayout.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// The text branch hides both file layouts, and on tab 3 it also hides the segment
			// list.
			hideViews(pictureLayout, textLayout);
			if (taskType == 3) {
				hideViews(segmentListParentLayout);
			}
			typeImage.setImageResource(R.drawable.icon_computer);

            wordCountText.setText(getStringValue(taskJson, "word_count"));
            rateText.setText(getStringValue(taskJson, "rate", "rate_str"));
            summaryText.setText(getStringValue(taskJson, "summary"));
			descriptionText.setText(description);
		}

		// When isCustomer is true, the translator name is shown if non-empty and hidden otherwise.
		// A status of 300 reveals the status banner.
		if (isCustomer()) {

			String translator = getStringValue(taskJson, "translator_username");
			if (!"".equals(translator)) {
				translatorText.setText(translator);
			} else {
				translatorText.setVisibility(View.GONE);
			}
            if (300 == getIntValue(taskJson, "status")) {
				statusBanner.setVisibility(View.VISIBLE);
			}
		}

        nameText.setText(getStringValue(taskJson, "name"));
        // The deadline is stored in seconds and converted to milliseconds for formatting.
        deadlineText.setText(formatDate(getLongValue(taskJson, "deadline") * 1000L, "yyyy-MM-dd HH:mm"));
        subjectText.setText(getStringValue(taskJson, "subject_name"));
        amountText.setText(getStringValue(taskJson, "rate", "amount_str"));
        qualityText.setText(getStringValue(taskJson, "rate", "quality_level_name"));
        srcLangText.setText(getStringValue(taskJson, "src_name"));
        destLangText.setText(getStringValue(taskJson, "dest_name"));

	}

	/**
	 * PATCHes accept=true to the job_available path for this task. The reply goes to
	 * AcceptResultCallback.
	 */
	public void acceptTask() {
		String url = buildUrl("/api/v1/task/job_available/",
				new String[]{taskId});
		sendRequest("patch",
				url,
				arrayToJson(new String[][]{
						new String[]{"accept", "true"}
				}),
				new AcceptResultCallback(this) );
	}

	/**
	 * Yes is handled by DeleteTaskClickListener and no by DismissDialogListener, both bound to
	 * this activity.
	 */
	public void confirmDelete() {
		new AlertDialog.Builder(this)
				.setMessage(R.string.delete_the_project)
				.setPositiveButton(android.R.string.yes, new DeleteTaskClickListener(this))
				.setNegativeButton(android.R.string.no, new DismissDialogListener(this))
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();

	}

	/**
	 * Yes is handled by SubmitTranslationClickListener and no by DismissSubmitDialogListener.
	 */
	public void confirmSubmit() {
		new AlertDialog.Builder(this)
				.setMessage(R.string.submit_the_translation)
				.setPositiveButton(android.R.string.yes, new SubmitTranslationClickListener(this))
				.setNegativeButton(android.R.string.no, new DismissSubmitDialogListener(this))
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}

	public void openSegments() {
		Intent segmentListIntent = new Intent(this, SegmentListActivity_.class);
		segmentListIntent.putExtra("taskId", taskId);
		startActivity(segmentListIntent);
	}

	public void openTranslate() {
		// This is the same condition that shows the translate button, so calls in any other case
		// do nothing. The current dstText is sent so earlier edits come back into the editor, and
		// the result returns through onActivityResult with code 0.
		if (taskType == 4 && "200".equals(getStringValue(taskJson, "status"))) {
			Intent translateIntent = new Intent(this, TranslateActivity_.class);
			translateIntent.putExtra("dst", dstText);
            translateIntent.putExtra("fileType", getIntValue(taskJson, "file_type"));
			translateIntent.putExtra("taskId", taskId);
			translateIntent.putExtra("segmentId", segmentId);
			translateIntent.putExtra("src", srcText);
            translateIntent.putExtra("fileId", getStringValue(taskJson, "file"));
			startActivityForResult(translateIntent, 0);
		}
	}

	/**
	 * The approve screen receives only the taskId.
	 */
	public void openApprove() {
		Log.d("TaskDetailActivity", "approve: approve click");
		Intent approveIntent = new Intent(this, ApproveActivity_.class);
		approveIntent.putExtra("taskId", taskId);
		startActivity(approveIntent);
	}

	/**
	 * The reject screen reads this taskId extra in its loadTaskId.
	 */
	public void openReject() {
		Intent rejectIntent = new Intent(this, RejectActivity_.class);
		rejectIntent.putExtra("taskId", taskId);
		startActivity(rejectIntent);
	}

}
