/*
 * Shows one of four transaction histories, chosen by the "type" extra, as a paged list with
 * pull-to-refresh. setupRecordType picks the endpoint and row layout, then loads the first page.
 * The reply reaches handleSuccessResponse, which keeps the "next" link and posts
 * TransactionRecordsUpdateRunnable to the UI thread to render it. The scroll listener loads
 * further pages by setting loadingMore, that flag tells showRecords whether to replace or append
 * rows, and the runnable clears it after rendering.
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;

import okhttp3.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_transaction_records)
public class TransactionRecordsActivity extends ApiActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.transactionsEmpty)
    TextView emptyView;
    @ViewById(R.id.incomeList)
    ListView listView;
    @ViewById
    SwipeRefreshLayout refreshLayout;

    String apiPath;
    int itemLayoutId;
    int recordType;
    /**
     * Link to the following page, taken from the last response's "next" field. The scroll listener
     * stops paging when it is "".
     */
    String nextPath;
    /**
     * True while a next-page request is in flight. The scroll listener sets it and
     * TransactionRecordsUpdateRunnable clears it.
     */
    boolean loadingMore = false;
    /**
     * Row maps backing the adapter. They are cleared on a first page and appended to on later
     * pages.
     */
    List records = new ArrayList();
    SimpleAdapter adapter;

    @Override
    public String getLogTag() {
        return "TransactionRecords";
    }

    @Override
    public Class getNextActivityClass() {
        return AccountActivity_.class;
    }

    /**
     * Fills the list from one page of results. A first page clears the rows and toggles the empty
     * view.
     */
    public void showRecords(JSONArray results) {
        // A first page or a refresh replaces all rows. Whether the empty view shows depends only
        // on this page, so an empty later page never shows it.
        if (!loadingMore) {
            records.clear();
            if (results.length() == 0) {
                Log.d(getLogTag(), "setIncomeList: list length is 0");
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        JSONObject record;
        Map row;
        if (recordType != R.id.order) {
            try {
                for (int i = 0; i < results.length(); i++) {
                    record = (JSONObject) results.get(i);
                    row = new HashMap();
                    row.put("amount_str", record.getString("amount_str"));
                    // Times arrive in seconds and are scaled to milliseconds, so 1000 s becomes
                    // 1,000,000 ms before being formatted as yyyy-MM-dd in the default locale.
                    // Withdrawals use create_time; incomes and top-ups use finish_time.
                    long timeMillis = recordType == R.id.withdraw ? record.getLong("create_time") * 1000 : record.getLong("finish_time") * 1000;
                    row.put("finish_time", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis)));
                    row.put("sn", record.getString("sn"));
                    records.add(row);
                }
            } catch (JSONException e) {
                // A bad record stops the page at that point, and rows added before it stay.
                Log.d(getLogTag(), "setIncomeList: create json object failed");
            }
        } else {
            int i = 0;
            try {
                while (i < results.length()) {
                    record = (JSONObject) results.get(i);
                    row = new HashMap();
                    // Order records keep their amount in detail.total instead of amount_str.
                    row.put("amount_str", record.getJSONObject("detail").getString("total"));
                    long timeMillis = record.getLong("finish_time") * 1000;
                    row.put("finish_time", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis)));
                    row.put("sn", record.getString("sn"));
                    records.add(row);
                    i++;
                }
            } catch (JSONException e) {
                Log.d(getLogTag(), "setIncomeList: " + e.getMessage());
                Log.d(getLogTag(), "setIncomeList: create json object failed");
            }
        }
        if (!loadingMore) {
            // A new adapter is built only for a first page. Later pages use the existing adapter
            // with notifyDataSetChanged, so a first page must have been shown before any next
            // page.
            adapter = new SimpleAdapter(this, records, itemLayoutId, new String[]{"amount_str", "finish_time", "sn"}, new int[]{R.id.amountTextView, R.id.timeTextView, R.id.transactionIdTextView});
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleSuccessResponse(Response response) {
        JSONObject json = parseResponseJson(response);
        Log.d(getLogTag(), "extraResponseHandler: " + json);
        // The link is stored before the UI update is posted, so the scroll listener sees it once
        // the new rows appear.
        nextPath = getStringValue(json, "next");
        runOnUiThread(new TransactionRecordsUpdateRunnable(this, json));
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Refresh reloads page one, which replaces the rows when no next-page load is in progress.
     */
    @Override
    public void onRefresh() {
        Log.d(getLogTag(), "onRefresh: refresh");
        loadFirstPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void loadFirstPage() {
        sendRequest("get", apiPath);
    }

    public void loadNextPage() {
        sendRequest("get", nextPath);
    }

    @AfterViews
    public void setupRecordType() {
        listView.setOnScrollListener(new TransactionRecordsScrollListener(this));
        recordType = getIntent().getIntExtra("type", 0);
        // Any other type leaves apiPath and itemLayoutId unset.
        switch (recordType) {
            case R.id.income:
                setTitle(R.string.incomes);
                apiPath = "/api/v1/pay/transaction/income/";
                itemLayoutId = R.layout.income_list_item;
                break;
            case R.id.order:
                setTitle(R.string.orders);
                apiPath = "/api/v1/order/";
                itemLayoutId = R.layout.order_transaction_list_item;
                break;
            case R.id.withdraw:
                setTitle(R.string.withdraw_records);
                apiPath = "/api/v1/pay/transaction/withdrawal/";
                itemLayoutId = R.layout.withdraw_list_item;
                break;
            case R.id.topUp:
                setTitle(R.string.top_up_records);
                apiPath = "/api/v1/pay/transaction/topup_refund/";
                itemLayoutId = R.layout.top_up_list_item;
                break;
        }
        loadFirstPage();
        refreshLayout.setOnRefreshListener(this);
    }
}
