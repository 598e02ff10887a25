/*
 * WebView client for the blog detail page that keeps the owning activity and refuses every url
 * load the page asks for.
 */
package com.lanremex.lanremex.blog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BlogDetailWebViewClient extends WebViewClient
{

    final BlogDetailBaseActivity activity;

    BlogDetailWebViewClient(BlogDetailBaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    // Links inside the page are not followed
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning true means the WebView does not load the new url, so the first page stays
        // shown.
        return true;
    }
}
