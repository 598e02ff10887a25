/*
 * Lets a user rate a task from one to five stars, tick a preference box and send an approval as a
 * PATCH request. Each setRating method stores its score and repaints stars two to five yellow or
 * black, along with a matching label. loadTaskId must run before submitApproval, or taskId is
 * still null when the URL is built. If no setRating method has run, rating is still 0 and is sent
 * that way. A successful response shows a toast and opens the main screen on the order tab.
 */
package com.lanremex.lanremex.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Response;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

import org.json.JSONObject;

public class ApproveActivity extends ApiActivity {

    /**
     * No setRating method repaints this first star, so it keeps whatever image it already has.
     */
    ImageView star1;

    ImageView star2;

    ImageView star3;

    ImageView star4;

    ImageView star5;

    CheckBox preferCheckBox;

    TextView ratingText;

    @Override
    public String getLogTag() {
        return "ApproveActivity";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Class getNextActivityClass() {
        // Returns null; this activity opens the next screen itself in handleSuccessResponse.
        return null;
    }

    /**
     * Score from 1 to 5, set by the setRating methods; it stays 0 until one of them runs, and is
     * sent as the stars value.
     */
    private int rating;
    /**
     * Read from the intent extra "taskId" by loadTaskId and passed to buildUrl by submitApproval;
     * it is null until loadTaskId runs.
     */
    private String taskId;

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void loadTaskId() {
        Intent intent = getIntent();
        this.taskId = intent.getStringExtra("taskId");
    }

    /**
     * Every setRating method writes all four of stars two to five, so the result does not depend
     * on the previous rating; for example, going from 5 to 2 turns stars three to five black.
     */
    public void setRatingBad() {
        rating = 1;
        ratingText.setText(R.string.bad);
        star2.setImageResource(R.drawable.icon_star_black);
        star3.setImageResource(R.drawable.icon_star_black);
        star4.setImageResource(R.drawable.icon_star_black);
        star5.setImageResource(R.drawable.icon_star_black);
    }

    public void setRatingNotGood() {
        rating = 2;
        ratingText.setText(R.string.not_good);
        star2.setImageResource(R.drawable.icon_star_yellow);
        star3.setImageResource(R.drawable.icon_star_black);
        star4.setImageResource(R.drawable.icon_star_black);
        star5.setImageResource(R.drawable.icon_star_black);
    }

    public void setRatingWell() {
        rating = 3;
        ratingText.setText(R.string.well);
        star2.setImageResource(R.drawable.icon_star_yellow);
        star3.setImageResource(R.drawable.icon_star_yellow);
        star4.setImageResource(R.drawable.icon_star_black);
        star5.setImageResource(R.drawable.icon_star_black);
    }

    public void setRatingGreat() {
        rating = 4;
        ratingText.setText(R.string.great);
        star2.setImageResource(R.drawable.icon_star_yellow);
        star3.setImageResource(R.drawable.icon_star_yellow);
        star4.setImageResource(R.drawable.icon_star_yellow);
        star5.setImageResource(R.drawable.icon_star_black);
    }

    public void setRatingExcellent() {
        rating = 5;
        ratingText.setText(R.string.excellent);
        star2.setImageResource(R.drawable.icon_star_yellow);
        star3.setImageResource(R.drawable.icon_star_yellow);
        star4.setImageResource(R.drawable.icon_star_yellow);
        star5.setImageResource(R.drawable.icon_star_yellow);
    }

    public void submitApproval() {
        // All values are strings built with + "": a rating of 4 and a ticked box give stars "4"
        // and prefer "true".
        JSONObject body = arrayToJson(new String[][]{
                {"check", "Approve"},
                {"stars", rating + ""},
                {"prefer", preferCheckBox.isChecked() + ""}
        });
        // Sends the body as a PATCH, with taskId passed to buildUrl alongside the task path.
        sendRequest("patch", buildUrl("/api/v1/task/order_inprogress/", new String[]{taskId}), body);
    }

    /**
     * Logs the body, shows ApproveDoneToast and opens the main screen with the order footer tab
     * preselected via "default".
     */
    @Override
    public void handleSuccessResponse(Response response) {
        Log.d("ApproveActivity", "extraResponseHandler: " + parseResponseJson(response));
        // Posted with runOnUiThread so the toast is shown on the UI thread, whatever thread this
        // handler runs on.
        runOnUiThread(new ApproveDoneToast(this));
        Intent intent = new Intent(this, MainActivity_.class);
        intent.putExtra("default", R.id.orderFooterButton);
        startActivity(intent);
    }

}
