package com.lanremex.lanremex.blog;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BlogDetailChromeClient extends WebChromeClient
{

    final BlogDetailBaseActivity activity;

    BlogDetailChromeClient(BlogDetailBaseActivity blogdetailbaseactivity)
    {
        super();
        activity = blogdetailbaseactivity;
    }

    public void onProgressChanged(WebView webview, int i)
    {
        // At 100 the bar hides. Any lower value shows it
        // again, so a new load brings it back.
        if(i == 100)
            activity.progressBar.setVisibility(View.GONE);
        else
        {
            if(activity.progressBar.getVisibility() == View.GONE)
                activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(i);
        }
        super.onProgressChanged(webview, i);
    }
}
