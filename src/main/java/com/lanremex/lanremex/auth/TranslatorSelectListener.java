/*
 * Forwards translator radio clicks to RegisterActivity_.selectTranslator, which sets accountType
 * to 0 and recolours both radio labels.
 */
package com.lanremex.lanremex.auth;

import android.view.View;

class TranslatorSelectListener
        implements View.OnClickListener
{
    final RegisterActivity_ activity;

    TranslatorSelectListener(RegisterActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.selectTranslator();
    }
}
