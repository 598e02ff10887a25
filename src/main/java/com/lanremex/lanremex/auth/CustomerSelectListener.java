/*
 * Forwards clicks on the customer radio button to RegisterActivity_.selectCustomer, which sets
 * accountType to 100 and recolours both radio labels.
 */
package com.lanremex.lanremex.auth;

import android.view.View;

class CustomerSelectListener
        implements View.OnClickListener
{
    final RegisterActivity_ activity;

    CustomerSelectListener(RegisterActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.selectCustomer();
    }
}
