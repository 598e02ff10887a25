/*
 * Shows the first-run introduction as a swipeable pager of four pages, each an image with a
 * message, all built up front and handed to FirstLoadPagerAdapter. Only the last page offers the
 * button that leaves the introduction.
 */
package com.lanremex.lanremex;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanremex.PortraitActivity;

import java.util.LinkedList;

public class FirstLoadActivity extends PortraitActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_load);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);

        LinkedList<View> views = new LinkedList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);

        // Both arrays are read by the same index, so they must keep the same length and order.
        int[] images = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d};
        int[] msgs = {R.string.load_a, R.string.load_b, R.string.load_c, R.string.load_d};

        for(int i = 0; i < images.length; i++) {
            // Inflated without a parent because the pager adapter adds each page to its container
            // itself.
            View layout = inflater.inflate(R.layout.item_first_load, null);
            ImageView image = (ImageView) layout.findViewById(R.id.image);
            image.setImageResource(images[i]);

            TextView text = (TextView) layout.findViewById(R.id.text);
            // On the last page, i == 3, the message goes into textTop instead, and the enter
            // button is shown and wired.
            if(i == 3) {
                text = (TextView) layout.findViewById(R.id.textTop);
                TextView enter = (TextView) layout.findViewById(R.id.enter);
                enter.setVisibility(View.VISIBLE);
                enter.setOnClickListener(new FirstLoadEnterListener(this));
            }
            text.setText(msgs[i]);

            views.add(layout);
        }
        pager.setAdapter(new FirstLoadPagerAdapter(this, views));
    }

}
