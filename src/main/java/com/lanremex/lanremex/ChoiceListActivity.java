/*
 * Base screen that lists the strings passed in the launching intent and returns the chosen
 * position; ChoiceActivity_ binds choiceLayout and calls populateChoices once its layout is set.
 */
package com.lanremex.lanremex;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanremex.PortraitActivity;

public class ChoiceListActivity extends PortraitActivity {
    LinearLayout choiceLayout;

    public void populateChoices() {
        // The intent must carry a "choices" string array; an empty array adds no rows.
        String[] choices = getIntent().getStringArrayExtra("choices");
        LayoutInflater inflater = LayoutInflater.from(this);
        for(int i = 0; i < choices.length; i++) {
            // Inflated unattached so the listener can be set before the row is added.
            TextView text = (TextView) inflater.inflate(R.layout.item_choice, choiceLayout, false);
            text.setText(choices[i]);
            text.setOnClickListener(new ChoiceItemClickListener(this, i));
            choiceLayout.addView(text);

            // Dividers go only between rows, so three choices give two dividers.
            if(i != choices.length - 1) {
                inflater.inflate(R.layout.choice_divider, choiceLayout);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setElevation(0.0f);
        }
    }
}
