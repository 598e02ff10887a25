package com.lanremex.lanremex.blog;

import okhttp3.Response;

import android.util.Log;

import com.lanremex.ResponseCallback;

import org.json.JSONObject;

class FeaturedResponseHandler
    implements ResponseCallback
{

    final BlogFragment fragment;

    FeaturedResponseHandler(BlogFragment blogfragment)
    {
        fragment = blogfragment;
    }

    public void onResponse(Response response)
    {
        JSONObject jsonobject = BlogFragment.api.parseResponseJson(response);
        Log.d("BlogFragment", (new StringBuilder()).append("run: ").append(jsonobject).toString());
        // Only "results" is read here; featured posts carry no paging link.
        fragment.showFeatured(BlogFragment.api.getJsonArray(jsonobject, "results"));
        // This stops the same spinner as the list response.
        BlogFragment.api.runOnUiThread(new FeaturedRefreshTask(this));
    }
}
