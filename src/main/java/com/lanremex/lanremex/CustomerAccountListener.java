/*
 * Opens customer registration through FunctionFragment when its create-customer-account view is
 * tapped; FunctionFragment.onViewChanged attaches it.
 */
package com.lanremex.lanremex;

import android.view.View;

class CustomerAccountListener implements View.OnClickListener {
    final FunctionFragment fragment;

    CustomerAccountListener(FunctionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openCustomerRegistration();
    }
}
