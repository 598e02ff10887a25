/*
 * Inflates activity_web_links for the version screen. During the base onCreate this instance's
 * notifier is installed as current, so injectFields registers the activity with it. When
 * setContentView fires the notifier, onViewChanged finds the homepage and terms rows and gives
 * each its own handler, skipping any row the layout lacks. Every setContentView overload
 * re-notifies, so a replaced content view gets its handlers again.
 */
package com.lanremex.lanremex.me;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanremex.lanremex.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Attaches the site and terms click handlers onto VersionActivity. No view fields are bound.
 */
public final class VersionActivity_
    extends VersionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier holding only this activity as listener; it fires after each
     * setContentView.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    //构建活动
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //存储旧的注入器
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Registration goes to the current notifier, which is injector only until the restore
        // below, so this call must come first.
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        //恢复旧的注入器
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        setContentView(R.layout.activity_web_links);
    }


    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }


    //处理点击键盘返回按钮事件，解决onBackPressed的兼容性
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, the first back-key press calls onBackPressed, and the event still passes
        // to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    //注册视图变化监听，以便注入成员变量
    private void injectFields(Bundle savedInstanceState){
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Looked up by homepageItem; a null result leaves the row without a handler and does not
        // fail.
        View officialWebsite = finder.findViewById(R.id.homepageItem);
        if (officialWebsite != null) {
            officialWebsite.setOnClickListener(new VersionSiteClickListener(this));
        }

        View term = finder.findViewById(R.id.termsItem);
        if (term != null) {
            term.setOnClickListener(new VersionTermsClickListener(this));
        }
    }

}
