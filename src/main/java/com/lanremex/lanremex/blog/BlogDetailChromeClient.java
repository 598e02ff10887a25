package com.lanremex.lanremex.blog;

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
        // 8 is View.GONE and 0 is View.VISIBLE. At 100 the bar hides. Any lower value shows it
        // again, so a new load brings it back.
        if(i == 100)
            activity.progressBar.setVisibility(8);
        else
        {
            if(activity.progressBar.getVisibility() == 8)
                activity.progressBar.setVisibility(0);
            activity.progressBar.setProgress(i);
        }
        super.onProgressChanged(webview, i);
    }
}
