/*
 * Turns a JSON array of orders into list rows. Each row shows the order name, a time line chosen
 * by the owning fragment's tabType, an icon for come_from, and one inflated child view per entry
 * in the order's tasks array. Rows are recycled through a view holder kept in the row's tag. Each
 * task view gets a TaskClickListener that opens the detail screen for that task. JSON reads, date
 * formatting and context all come from the static ProjectItemFragment.activity.
 */
package com.lanremex.lanremex.project;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAdapter extends BaseAdapter {
/**
 * The fragment whose tabType decides which fields each row shows. TaskClickListener also uses it
 * to start the detail activity.
 */
final ProjectItemFragment owner;
/**
 * Held by reference as passed in, so getCount reports the array's current length.
 */
private JSONArray orders;

private LayoutInflater inflater;

OrderListAdapter(ProjectItemFragment fragment, JSONArray orderArray){
	super();

	owner = fragment;
	orders = orderArray;
	// The inflater is built from the static ProjectItemFragment.activity, not from the owner
	// fragment.
	inflater = LayoutInflater.from(ProjectItemFragment.activity);
}

    @Override
    public int getCount() {
        return orders.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the order object. Callers that need data must index
        // orders directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectItemViewHolder holder;

        JSONObject order = null;
        // If the element at position is not an object, the error is logged and order stays null
        // for the lookups below.
        try {
            order = orders.getJSONObject(position);
        } catch (JSONException e) {
            Log.e("ProjectItemFragment", "getView: " + e.getMessage(), e);
        }

        // On the first use of a row, the child views are looked up once and cached in the holder.
        // Recycled rows reuse the holder from the tag instead of calling findViewById again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_layout, parent, false);

            holder = new ProjectItemViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.projectName);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.timeTitleView = (TextView) convertView.findViewById(R.id.timeTitle);
            holder.iconView = (ImageView) convertView.findViewById(R.id.image);
            holder.taskWrapper = (LinearLayout) convertView.findViewById(R.id.taskWrapper);

            convertView.setTag(holder);
        } else {
            holder = (ProjectItemViewHolder) convertView.getTag();
        }

        // A come_from of 0 selects the computer icon. Any other value selects the phone icon.
        int comeFrom = ProjectItemFragment.activity.getIntValue(order, "come_from");

        holder.titleView.setText(ProjectItemFragment.activity.getStringValue(order, "name"));
        // Tab 0 shows the creation time. Tabs 1, 3 and 4 show the deadline with an icon. Tabs 2
        // and 5 hide the time line. Times are stored in seconds and multiplied by 1000L into
        // milliseconds for formatDate, so 1500000000 becomes 1500000000000.
        if (owner.tabType == 0) {
            holder.timeTitleView.setText(R.string.create_time);
            holder.timeView.setText(ProjectItemFragment.activity.formatDate(ProjectItemFragment.activity.getLongValue(order, "create_time") * 1000L, "yyyy-MM-dd HH:mm"));
        } else if (owner.tabType == 1 || owner.tabType == 3 || owner.tabType == 4) {
            holder.timeTitleView.setText(R.string.deadline);
            holder.timeTitleView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ProjectItemFragment.activity, R.drawable.icon_deadline), null, null, null);
            holder.timeView.setText(ProjectItemFragment.activity.formatDate(ProjectItemFragment.activity.getLongValue(order, "deadline") * 1000L, "yyyy-MM-dd HH:mm"));
        } else if (owner.tabType == 2 || owner.tabType == 5) {
            holder.timeTitleView.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);

        }
        if (comeFrom == 0) {
            holder.iconView.setImageResource(R.drawable.icon_computer);
        } else {
            holder.iconView.setImageResource(R.drawable.icon_phone);
        }

        JSONArray tasks = ProjectItemFragment.activity.getJsonArray(order, "tasks");
        // A recycled row still holds the previous order's task views, so they must be cleared
        // before this order's tasks are added.
        holder.taskWrapper.removeAllViews();
        for (int i = 0; i < tasks.length(); i++) {
            // Inflated against taskWrapper for layout parameters but not attached here. The view
            // is added once it is filled.
            View taskView = ProjectItemFragment.activity.getLayoutInflater().inflate(R.layout.task_layout, holder.taskWrapper, false);

            // If get throws a JSONException, task stays an empty object and the lookups below read
            // from it.
            JSONObject task = new JSONObject();
            try {
                task = (JSONObject) tasks.get(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String name = ProjectItemFragment.activity.getStringValue(task, "name");
            String username = ProjectItemFragment.activity.getStringValue(task, "username");

            String price = "";
            // org.json's isNull is true both for a missing key and for an explicit null. Either
            // way the price shown is the empty string.
            if( !task.isNull("rate"))
                price = ProjectItemFragment.activity.getStringValue(task, "rate", "amount_str");

            String status;
            // The status line appears only on tabs 0, 1, 3 and 4. The status "Translated" is
            // replaced by the check text when isCustomer is true, or by the checking text
            // otherwise. Any other status name is shown as is.
            if (owner.tabType == 0 ||
                    owner.tabType == 1 ||
                    owner.tabType == 3 ||
                    owner.tabType == 4) {
                status = ProjectItemFragment.activity.getStringValue(task, "status_name");
                TextView statusText = (TextView) taskView.findViewById(R.id.status);
                if ("Translated".equals(status)) {
                    if (ProjectItemFragment.activity.isCustomer()) {
                        statusText.setText(R.string.check);
                    } else {
                        statusText.setText(R.string.checking);
                    }
                } else {
                    statusText.setText(status);
                }

                statusText.setVisibility(View.VISIBLE);
            }

            ((TextView) taskView.findViewById(R.id.taskName)).setText(name);
            // When isCustomer is false, the task's username is shown with the customer icon. When
            // it is true, translator_username is shown with the translator icon if translator is
            // non-null, and the user view is hidden otherwise.
            if (!ProjectItemFragment.activity.isCustomer()) {
                ((TextView) taskView.findViewById(R.id.user)).setText(username);
                ((TextView) taskView.findViewById(R.id.user)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ProjectItemFragment.activity, R.drawable.icon_customer), null, null, null);
            } else {
                if (!task.isNull("translator")) {
                    username = ProjectItemFragment.activity.getStringValue(task, "translator_username");
                    ((TextView) taskView.findViewById(R.id.user)).setText(username);
                    ((TextView) taskView.findViewById(R.id.user)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ProjectItemFragment.activity, R.drawable.icon_translator), null, null, null);
                } else {
                    taskView.findViewById(R.id.user).setVisibility(View.GONE);
                }
            }

            ((TextView) taskView.findViewById(R.id.amount)).setText(price);
            // On tabs 2 and 5 the task's finish_time, in seconds, is shown in the task view's own
            // time area.
            if (owner.tabType == 2 || owner.tabType == 5) {
                ((TextView) taskView.findViewById(R.id.time)).setText(ProjectItemFragment.activity.formatDate(ProjectItemFragment.activity.getLongValue(task, "finish_time") * 1000L, "yyyy-MM-dd HH:mm"));
                taskView.findViewById(R.id.timeLayout).setVisibility(View.VISIBLE);
            }

            // On tabs 1 and 4 the same progress integer drives the bar and the label, so 40 fills
            // the bar to 40 and shows "40%".
            if (owner.tabType == 1 || owner.tabType == 4) {
                taskView.findViewById(R.id.progressLayout).setVisibility(View.VISIBLE);

                ((ProgressBar) taskView.findViewById(R.id.progressbar)).setProgress(ProjectItemFragment.activity.getIntValue(task, "progress"));
                ((TextView) taskView.findViewById(R.id.progressText)).setText(ProjectItemFragment.activity.getIntValue(task, "progress") + "%");
            }

            String taskId = ProjectItemFragment.activity.getStringValue(task, "id");
            // The listener keeps the order and task objects so the detail screen can receive the
            // order description and the task JSON.
            taskView.setOnClickListener(new TaskClickListener(this, taskId, order, task));

            holder.taskWrapper.addView(taskView);
        }
        return convertView;
    }

}
