/*
 * Handles the blog list response. It parses the JSON, stores the "next" url in the fragment, and
 * passes the "results" array to showBlogs. It then posts BlogListRefreshTask to the UI thread to
 * stop the refresh spinner.
 */
package com.lanremex.lanremex.blog;

import okhttp3.Response;

import android.util.Log;

import com.lanremex.ResponseCallback;

import org.json.JSONObject;

class BlogListResponseHandler
    implements ResponseCallback
{

    final BlogFragment fragment;

    BlogListResponseHandler(BlogFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onResponse(Response response)
    {
        JSONObject json = BlogFragment.api.parseResponseJson(response);
        // nextUrl is set before showBlogs clears loadingMore, so the next scroll check already
        // sees the new value.
        fragment.nextUrl = BlogFragment.api.getStringValue(json, "next");
        Log.d("BlogFragment", "run: " + json);
        fragment.showBlogs(BlogFragment.api.getJsonArray(json, "results"));
        // The spinner is stopped through runOnUiThread, so it runs after showBlogs has been
        // called.
        BlogFragment.api.runOnUiThread(new BlogListRefreshTask(this));
    }
}
