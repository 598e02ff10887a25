/*
 * Shows one tab of orders or jobs as a paged list. initView turns the tab into a URL index,
 * loadData fetches the first page, and scrolling to the bottom fetches the page named by the
 * response's next value. Responses return through the load and next-page handlers, which pass them
 * to handleResponse on the UI thread. loadingMore decides whether the results replace the list or
 * are appended. The activity is held in a static field that every instance and both handlers
 * share.
 */
package com.lanremex.lanremex.project;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectItemFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, ListView.OnScrollListener {

    SwipeRefreshLayout refreshLayout;

    ListView listView;

    TextView emptyView;

    /**
     * Static, so the last fragment to run initView sets it for every instance and for both
     * handlers.
     */
    static ApiActivity activity;

    /**
     * Starts as the "type" argument; initView adds 3 for non-customers, so pager positions 0 to 2
     * become 3 to 5.
     */
    int tabType;

    JSONArray results;

    /**
     * Replaced on every handleResponse; paging stops only while it equals the empty string.
     */
    String nextUrl;

    OrderListAdapter adapter;

    boolean loadingMore = false;

    boolean reachedEnd = false;

    public void initView() {
        listView.setOnScrollListener(this);
        refreshLayout.setOnRefreshListener(this);
        activity = (ApiActivity) getActivity();
        // Shifts to the job URLs; for example, pager page 1 for a non-customer becomes 4, which is
        // job_inprogress.
        if (!activity.isCustomer()) tabType += 3;
        loadData();
    }

    public void loadData() {
        String[] urls = {
                "/api/v1/project/order_pending/",
                "/api/v1/project/order_inprogress/",
                "/api/v1/project/order_completed/",
                "/api/v1/project/job_available/",
                "/api/v1/project/job_inprogress/",
                "/api/v1/project/job_completed/",
                "/api/v1/project/order_unpaid/"
        };
        // Uses the first-page handler, whose runnable clears loadingMore before handleResponse, so
        // the results replace the list.
        activity.sendRequest("get", urls[tabType], new ProjectItemLoadHandler(this));
    }

    public void loadNextPage() {
        if (!"".equals(nextUrl)) {
            // onScroll has already set loadingMore, so handleResponse appends this response.
            activity.sendRequest("get", nextUrl, new ProjectItemNextPageHandler(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabType = getArguments().getInt("type");
        Log.d("ProjectItemFragment", "onCreateView: create view");
        return inflater.inflate(R.layout.fragment_project_item, container, false);
    }

    @SuppressLint("InflateParams")
    public void handleResponse(JSONObject responseJson) throws JSONException {
        // Read before the branch, so both first and later pages update the next link.
        nextUrl = activity.getStringValue(responseJson, "next");
        if (loadingMore) {
            JSONArray nextResults = responseJson.getJSONArray("results");
            for (int i = 0; i < nextResults.length(); i ++) {
                // Appends in order; for example, 20 shown rows plus 10 new ones give 30, which
                // notifyDataSetChanged redraws.
                results.put(nextResults.getJSONObject(i));
            }
            adapter.notifyDataSetChanged();
        } else {
            results = responseJson.getJSONArray("results");
            if (results.length() > 0) {
                emptyView.setVisibility(View.GONE);
                adapter = new OrderListAdapter(this, results);
                listView.setAdapter(adapter);
            } else {
                // Removing the adapter clears rows left from an earlier load.
                listView.setAdapter(null);
                emptyView.setVisibility(View.VISIBLE);
                // Indexed by tabType 0 to 5, matching the first six URLs in loadData.
                emptyView.setText(new int[]{
                        R.string.no_pending_orders,
                        R.string.no_in_progress_orders,
                        R.string.no_completed_orders,
                        R.string.no_available_jobs,
                        R.string.no_in_progress_jobs,
                        R.string.no_completed_jobs
                }[tabType]);
            }
        }
        // Stops the pull-to-refresh spinner, and the next line allows another page request.
        refreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        //判断滚动到底部
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            if (!loadingMore && !reachedEnd && !"".equals(nextUrl)) {
                // Set before the request so later scroll events see a load pending and do not send
                // a second one.
                loadingMore = true;
                loadNextPage();
            }
        }

    }
}
