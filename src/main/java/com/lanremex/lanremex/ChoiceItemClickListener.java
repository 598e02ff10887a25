/*
 * Returns the tapped row's position to whoever started the list, as the "index" extra with
 * RESULT_OK, then closes the list; each row gets its own listener holding its index.
 */
package com.lanremex.lanremex;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class ChoiceItemClickListener implements View.OnClickListener {
    final ChoiceListActivity activity;
    final int index;

    ChoiceItemClickListener(ChoiceListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Log.d("ChoiceActivity", "onClick: " + index);
        Intent intent = new Intent();
        intent.putExtra("index", index);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
