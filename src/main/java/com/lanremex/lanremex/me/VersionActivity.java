/*
 * Links page that opens the site's homepage and terms in an external viewer through ACTION_VIEW
 * intents. Pressing Back simply finishes the page instead of moving on to a next activity.
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanremex.BaseActivity;
import com.lanremex.lanremex.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_web_links)
public class VersionActivity extends BaseActivity {
    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public Class getNextActivityClass() {
        return null;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Click(R.id.homepageItem)
    public void openHomepage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor-site.example")));
    }

    @Click(R.id.termsItem)
    public void openTerms() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor-site.example/blog/tos/")));
    }
}
