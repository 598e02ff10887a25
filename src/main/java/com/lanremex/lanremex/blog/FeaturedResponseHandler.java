/*
 * Handles the featured posts response. It parses the JSON and passes its "results" array to
 * showFeatured. It then posts FeaturedRefreshTask to the UI thread to stop the refresh spinner.
 */
package com.lanremex.lanremex.blog;

import okhttp3.Response;

import android.util.Log;

import com.lanremex.ResponseCallback;

import org.json.JSONObject;

class FeaturedResponseHandler
    implements ResponseCallback
{

    final BlogFragment fragment;

    FeaturedResponseHandler(BlogFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onResponse(Response response)
    {
        JSONObject json = BlogFragment.api.parseResponseJson(response);
        Log.d("BlogFragment", "run: " + json);
        // No next url is read here, since featured posts are requested as a single list.
        fragment.showFeatured(BlogFragment.api.getJsonArray(json, "results"));
        BlogFragment.api.runOnUiThread(new FeaturedRefreshTask(this));
    }
}
