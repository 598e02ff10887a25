/*
 * Activity built on PortraitActivity that only sets the pay-order success layout as its content,
 * with no other logic.
 */
package com.lanremex.lanremex.project;

import android.os.Bundle;

import com.lanremex.PortraitActivity;
import com.lanremex.lanremex.R;

public class PaySuccessActivity extends PortraitActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_success);
    }

}
