package com.lanremex.lanremex.blog;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BlogDetailChromeClient extends WebChromeClient
{

    final BlogDetailBaseActivity activity;

    BlogDetailChromeClient(BlogDetailBaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int newProgress)
    {
        // At 100 the bar hides. Any lower value shows it
        // again, so a new load brings it back.
        if(newProgress == 100)
            activity.progressBar.setVisibility(View.GONE);
        else
        {
            if(activity.progressBar.getVisibility() == View.GONE)
                activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
