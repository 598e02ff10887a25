/*
 * Runs the main screen's bottom-tab navigation: a footer tap or the launch intent gives a button
 * id, and showTab sets the title, restyles the footer and swaps the matching fragment into
 * R.id.content. Which footer buttons show depends on whether a token is saved and whether the
 * account is a customer, and the active button is drawn blue with its pushed icon. Fragment tags
 * set in showTab let onResume refresh a visible job or order list and let permission results reach
 * the translate tab. Back must be pressed twice within three seconds before the home screen opens.
 */
package com.lanremex.lanremex;

import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.auth.LoginActivity_;
import com.lanremex.lanremex.blog.BlogFragmentBinder;
import com.lanremex.lanremex.me.MeFragmentBinder;
import com.lanremex.lanremex.project.CreateProjectFragment;
import com.lanremex.lanremex.project.CreateProjectViewFragment;
import com.lanremex.lanremex.project.OrderListFragment;
import com.lanremex.lanremex.project.OrderListFragmentBinder;

public class MainBaseActivity extends ApiActivity {
    /**
     * Footer buttons, assigned by MainActivity_.onViewChanged; updateFooter uses all seven.
     */
    TextView translateButton;
    TextView orderButton;
    TextView jobButton;
    TextView testButton;
    TextView meButton;
    TextView blogButton;
    TextView functionButton;

    /**
     * Assigned on each showTab call and reused by onResume and onRequestPermissionsResult.
     */
    FragmentManager fragmentManager;
    /**
     * True for three seconds after a first Back press; BackPressResetTask clears it.
     */
    Boolean exitPending = false;

    @Override
    public String getLogTag() {
        return "MainActivity";
    }

    @Override
    public Class getNextActivityClass() {
        return null;
    }

    @Override
    public void handleSuccessResponse(Response response) {

    }

    /**
     * Shared handler for every footer listener; the clicked view's id selects the tab.
     */
    public void click(View v) {
        showTab(v.getId());
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void showTab(int buttonId) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // An id matching no case still commits, with nothing in the transaction, so the current
        // tab stays.
        switch (buttonId) {
            case R.id.jobFooterButton:
                this.setTitle(R.string.job);
                this.updateFooter(R.id.jobFooterButton);
                // Job and order use the same fragment class and differ only by tag, which is how
                // onResume finds them.
                transaction.replace(R.id.content, new OrderListFragmentBinder(), "jobFragment");
                break;
            case R.id.orderFooterButton:
                this.setTitle(R.string.order);
                this.updateFooter(R.id.orderFooterButton);
                transaction.replace(R.id.content, new OrderListFragmentBinder(), "orderFragment");
                break;
            case R.id.translateFooterButton:
                this.setTitle(R.string.translate);
                this.updateFooter(R.id.translateFooterButton);
                // onRequestPermissionsResult looks this fragment up by the "translateFragment"
                // tag.
                transaction.replace(R.id.content, new CreateProjectViewFragment(), "translateFragment");
                break;
            case R.id.testFooterButton:
                this.setTitle(R.string.test);
                this.updateFooter(R.id.testFooterButton);
                break;
            case R.id.blogFooterButton:
                this.setTitle(R.string.blog);
                this.updateFooter(R.id.blogFooterButton);
                // Added without a tag, so neither lookup in this class can find it.
                transaction.replace(R.id.content, new BlogFragmentBinder(), null);
                break;
            case R.id.meFooterButton:
                SharedPreferences pref = this.getLoginPrefs();
                String token = pref.getString("token", null);
                // A missing token opens login instead of the me tab.
                if(token == null) {
                    // Login opens over this screen; the title, footer and content stay on the
                    // previous tab.
                    Intent intent = new Intent(this, LoginActivity_.class);
                    this.startActivity(intent);
                } else {
                    this.setTitle(R.string.me);
                    this.updateFooter(R.id.meFooterButton);
                    transaction.replace(R.id.content, new MeFragmentBinder(), null);
                }
                break;
            case R.id.functionFooterButton:
                this.setTitle(R.string.function);
                this.updateFooter(R.id.functionFooterButton);
                transaction.replace(R.id.content, new FunctionFragment(), null);
                break;
        }
        // A single commit covers whichever case ran, so each tab switch is one replace.
        transaction.commit();

    }

    /**
     * Sets visibility by login state, then colors the active button blue with its pushed icon and
     * every other button light grey with its normal icon. Example: with a token and a customer
     * account, translate and order show while function, test and job hide; without a token,
     * function shows and test, job, translate and order hide. Blog and me visibility is never
     * changed here.
     */
    public void updateFooter(int activeButton) {
        if(this.hasToken()) {
            this.functionButton.setVisibility(View.GONE);
            if(this.isCustomer()){
                this.testButton.setVisibility(View.GONE);
                this.jobButton.setVisibility(View.GONE);

                this.translateButton.setVisibility(View.VISIBLE);
                this.orderButton.setVisibility(View.VISIBLE);
            } else {
                this.jobButton.setVisibility(View.VISIBLE);

                this.translateButton.setVisibility(View.GONE);
                this.orderButton.setVisibility(View.GONE);
            }

        } else {
            this.functionButton.setVisibility(View.VISIBLE);

            this.testButton.setVisibility(View.GONE);
            this.jobButton.setVisibility(View.GONE);
            this.translateButton.setVisibility(View.GONE);
            this.orderButton.setVisibility(View.GONE);
        }

        // Example: activeButton == R.id.blogFooterButton turns blog blue and the other six light
        // grey.
        this.orderButton.setTextColor(
                ContextCompat.getColor(this, activeButton == R.id.orderFooterButton  ? R.color.blue
                        : R.color.light_grey_font));
        this.blogButton.setTextColor(
                ContextCompat.getColor(this, activeButton == R.id.blogFooterButton ? R.color.blue
                        : R.color.light_grey_font));
        this.meButton.setTextColor(
                ContextCompat.getColor(this, activeButton == R.id.meFooterButton ? R.color.blue
                        : R.color.light_grey_font));
        this.jobButton.setTextColor(
                ContextCompat.getColor(this, activeButton == R.id.jobFooterButton? R.color.blue
                        : R.color.light_grey_font));
        this.translateButton.setTextColor(
                ContextCompat.getColor(this, activeButton == R.id.translateFooterButton ? R.color.blue
                        : R.color.light_grey_font));
        this.testButton.setTextColor(
                ContextCompat.getColor(this, activeButton == R.id.testFooterButton ? R.color.blue
                        : R.color.light_grey_font));
        this.functionButton.setTextColor(
                ContextCompat.getColor(this, activeButton == R.id.functionFooterButton ? R.color.blue
                        : R.color.light_grey_font));

        // Only the top drawable slot is set, putting each icon above its text.
        this.orderButton.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, activeButton == R.id.orderFooterButton ? R.drawable.icon_footer_order_pushed
                        : R.drawable.icon_footer_order_normal), null ,null);
        this.blogButton.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, activeButton == R.id.blogFooterButton ? R.drawable.icon_footer_blog_pushed
                        : R.drawable.icon_footer_blog_normal), null ,null);
        this.meButton.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, activeButton == R.id.meFooterButton ? R.drawable.icon_footer_me_pushed
                        : R.drawable.icon_footer_me_normal), null ,null);
        this.jobButton.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, activeButton == R.id.jobFooterButton ? R.drawable.icon_footer_job_pushed
                        : R.drawable.icon_footer_job_normal), null ,null);
        this.translateButton.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, activeButton == R.id.translateFooterButton? R.drawable.icon_footer_translate_pushed
                        : R.drawable.icon_footer_translate_normal), null ,null);
        this.testButton.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, activeButton == R.id.testFooterButton? R.drawable.icon_footer_translate_pushed
                        : R.drawable.icon_footer_translate_normal), null ,null);
        this.functionButton.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, activeButton == R.id.functionFooterButton? R.drawable.icon_footer_function_pushed
                        : R.drawable.icon_footer_function_normal), null ,null);
    }

    @Override
    public void onBackPressed() {
        // A second press inside the window opens the home screen without finishing this activity.
        if(exitPending) {
            // home
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Press Back again to Exit.",
                    Toast.LENGTH_SHORT).show();
            exitPending = true;
            // Example: Back at 0 s shows the toast; Back at 2 s goes home; Back at 4 s shows the
            // toast again, because the reset ran at 3 s.
            new Handler().postDelayed(new BackPressResetTask(this), 3000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("MainActivity", "onRequestPermissionsResult: result returned " + requestCode);
        // Request code 2 is forwarded to the fragment tagged "translateFragment" if it exists;
        // other codes are only logged.
        switch (requestCode) {
            case 2:
            {
                CreateProjectFragment fragment = (CreateProjectFragment)fragmentManager.findFragmentByTag("translateFragment");
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
            default:
                break;
        }
    }

    /**
     * fragmentManager is first assigned by showTab, which MainActivity_.onCreate reaches through
     * onViewChanged and openDefaultTab, so it is set before the first onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes at most one list, job before order, and only when its isVisible() returns true.
        OrderListFragment jobFragment = (OrderListFragment)fragmentManager.findFragmentByTag("jobFragment");
        OrderListFragment orderFragment = (OrderListFragment)fragmentManager.findFragmentByTag("orderFragment");

        Log.d("MainActivity", "onResume: " + jobFragment);

        if (jobFragment != null && jobFragment.isVisible()) {
            jobFragment.refresh();
        } else if (orderFragment != null && orderFragment.isVisible()){
            orderFragment.refresh();
        }
    }

    public void openDefaultTab() {
        // The launching intent may name a footer button id under "default"; without it the blog
        // tab opens.
        int defaultTab = this.getIntent().getIntExtra("default", R.id.blogFooterButton);
        this.showTab(defaultTab);
    }
}
