/*
 * Adapts the preferred JSONArray to swipeable rows, each showing the item's username and a delete
 * area whose click handler holds that item. getCount follows the array length and getItem returns
 * null, so rows are reached by position only.
 */
package com.lanremex.lanremex.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import com.lanremex.lanremex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferredAdapter extends BaseSwipeAdapter {

    private Context context;
    private JSONArray items;
    final PreferredActivity activity;

    public PreferredAdapter(PreferredActivity activity, Context context, JSONArray items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The view with id swipe inside each row is the swipe layout the base adapter drives.
        return R.id.swipe;
    }

    @SuppressLint("InflateParams")
    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflated without a parent, hence the lint suppression; fillValues then fills the row for
        // its position.
        return LayoutInflater.from(context).inflate(R.layout.item_preffered_translator, null);
    }

    @Override
    public void fillValues(int position, View convertView) {
        JSONObject item = null;
        try {
            // An index outside the array or a non-object entry throws, which is logged, and the
            // row is left unfilled.
            item = items.getJSONObject(position);
        } catch (JSONException e) {
            Log.d(activity.getLogTag(), "fillValues: " + e.getMessage(), e);
        }
        if (item != null) {
            TextView username = (TextView) convertView.findViewById(R.id.username);
            username.setText(activity.getStringValue(item, "username"));
            LinearLayout delete = (LinearLayout) convertView.findViewById(R.id.delete);
            // A new listener is set each time a row is filled, so a reused row deletes the item
            // now at its position.
            delete.setOnClickListener(new PreferredDeleteClick(this, item));
        }
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
