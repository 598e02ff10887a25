/*
 * Shows one blog post in a WebView. loadBlogPage reads the "url" extra from the launching intent,
 * attaches the page and progress clients, enables JavaScript and loads that url. A subclass must
 * set webView and progressBar before loadBlogPage is called.
 */
package com.lanremex.lanremex.blog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanremex.BaseActivity;

public class BlogDetailBaseActivity extends BaseActivity
{

    ProgressBar progressBar;
    WebView webView;

    public BlogDetailBaseActivity()
    {
    }

    public String getLogTag()
    {
        return "BlogDetailActivity";
    }

    public Class getNextActivityClass()
    {
        // Returns null, so this screen names no next activity class.
        return null;
    }

    public Context getContext()
    {
        return this;
    }

    public void onBackPressed()
    {
        // Back closes the screen instead of going back inside the WebView history.
        finish();
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadBlogPage()
    {
        String url = getIntent().getStringExtra("url");
        Log.d("BlogDetailActivity", "init: loading blog " + url);
        // Both clients keep a reference to this activity, and the chrome client updates
        // progressBar as the page loads.
        webView.setWebViewClient(new BlogDetailWebViewClient(this));
        webView.setWebChromeClient(new BlogDetailChromeClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
