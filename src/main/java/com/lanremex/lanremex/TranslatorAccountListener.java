/*
 * Opens translator registration through FunctionFragment when its create-translator-account view
 * is tapped; FunctionFragment.onViewChanged attaches it.
 */
package com.lanremex.lanremex;

import android.view.View;

class TranslatorAccountListener implements View.OnClickListener {
    final FunctionFragment fragment;

    TranslatorAccountListener(FunctionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openTranslatorRegistration();
    }
}
