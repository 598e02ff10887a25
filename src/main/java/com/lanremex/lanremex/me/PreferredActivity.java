/*
 * Lists the user's preferred entries from a GET on /api/v1/user/prefer/ in a swipeable list with
 * pull-to-refresh. loadPreferred runs once views are bound and on every refresh;
 * PreferredLoadCallback passes the reply's "results" array to showPreferred, which either sets a
 * new PreferredAdapter or shows the empty view. Deleting a row through the adapter triggers
 * loadPreferred again.
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;

import okhttp3.Response;

@EActivity(R.layout.activity_preferred)
public class PreferredActivity extends ApiActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById
    SwipeRefreshLayout refreshLayout;
    @ViewById
    ListView list;
    @ViewById
    TextView emptyView;

    @Override
    public String getLogTag() {
        return "PreferredActivity";
    }

    @UiThread
    public void showPreferred(JSONArray preferred) {
        // A new adapter is built on every load rather than the old one being updated.
        if (preferred.length() > 0) {
            emptyView.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            PreferredAdapter adapter = new PreferredAdapter(this, this, preferred);
            list.setAdapter(adapter);
            refreshLayout.setRefreshing(false);
        } else {
            list.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public Class getNextActivityClass() {
        // No next activity.
        return null;
    }

    @Override
    public void handleSuccessResponse(Response response) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRefresh() {
        loadPreferred();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void setupListeners() {
        loadPreferred();
        refreshLayout.setOnRefreshListener(this);
        // The scroll listener toggles refreshLayout so a pull refreshes only when the list is at
        // its top.
        list.setOnScrollListener(new PreferredScrollListener(this));

    }

    public void loadPreferred() {
        String url = "/api/v1/user/prefer/";
        sendRequest("get", url, new PreferredLoadCallback(this));
    }
}
