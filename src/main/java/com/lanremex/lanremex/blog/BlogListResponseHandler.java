package com.lanremex.lanremex.blog;

import okhttp3.Response;

import android.util.Log;

import com.lanremex.ResponseCallback;

import org.json.JSONObject;

class BlogListResponseHandler
    implements ResponseCallback
{

    final BlogFragment fragment;

    BlogListResponseHandler(BlogFragment blogfragment)
    {
        fragment = blogfragment;
    }

    public void onResponse(Response response)
    {
        JSONObject jsonobject = BlogFragment.api.parseResponseJson(response);
        // nextUrl is stored before showBlogs, so the next scroll request uses the link from this
        // page.
        fragment.nextUrl = BlogFragment.api.getStringValue(jsonobject, "next");
        Log.d("BlogFragment", (new StringBuilder()).append("run: ").append(jsonobject).toString());
        fragment.showBlogs(BlogFragment.api.getJsonArray(jsonobject, "results"));
        // The spinner is stopped through runOnUiThread because it is a view call.
        BlogFragment.api.runOnUiThread(new BlogListRefreshTask(this));
    }
}
