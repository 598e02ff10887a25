/*
 * Builds the source language lists from the object under "300", whose keys are source codes and
 * whose values are arrays of target codes. It then opens the source chooser with the resulting
 * names.
 */
package com.lanremex.lanremex.project;

import android.content.Intent;

import com.lanremex.ResponseCallback;
import com.lanremex.lanremex.ChoiceActivity_;

import okhttp3.Response;

import java.util.Iterator;

import org.json.JSONObject;

class SourceListCallback implements ResponseCallback {
    final InputOrderInformationActivity activity;
    SourceListCallback(InputOrderInformationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Response response) {
        JSONObject json = activity.parseResponseJson(response);
        JSONObject targetsBySource = activity.getJsonObject(json, "300");
        Iterator<String> keys = targetsBySource.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The three collections are appended together, so one index addresses the code, its
            // target list and its name alike.
            activity.sourceCodes.add(key);
            activity.sourceToTargetCodes.put(key, activity.jsonArrayToList(activity.getJsonArray(targetsBySource, key)));
            // The name comes from languageNames, so it depends on the language list having been
            // loaded already.
            activity.sourceNames.add(activity.languageNames.get(key));
        }
        Intent intent = new Intent(activity, ChoiceActivity_.class);
        intent.putExtra("choices", (String[]) activity.sourceNames.toArray(new String[activity.sourceNames.size()]));
        activity.startActivityForResult(intent, activity.SOURCE_REQUEST);
    }
}
