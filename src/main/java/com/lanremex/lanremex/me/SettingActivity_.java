/*
 * Binds the settings screen. It assigns no view fields; it only attaches click handlers. While the
 * base onCreate runs, this instance's notifier is current, so injectFields registers the activity
 * with it. Setting the layout fires onViewChanged, which looks up the version row, the logout
 * button and the change-password row and gives each its own handler. Any of the three that the
 * layout lacks is skipped. Every setContentView overload re-notifies, so the handlers are attached
 * again whenever the content view changes.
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

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: it holds this activity as its only listener and fires after each
     * setContentView.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    //构建活动
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //存储旧的注入器
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Called between the two replaceNotifier calls so that the registration lands on injector
        // and not on a notifier that belongs elsewhere.
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        //恢复旧的注入器
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        setContentView(R.layout.activity_setting);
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
        // Below ECLAIR, the first back-key press triggers onBackPressed, and the event still
        // reaches super.onKeyDown.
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
        // Each lookup is null-checked, so a layout without that view just gets no handler and no
        // exception is thrown.
        View version = finder.findViewById(R.id.versionLayout);
        if (version != null) {
            version.setOnClickListener(new SettingVersionClickListener(this));
        }

        View logout = finder.findViewById(R.id.logoutButton);
        if (logout != null) {
            logout.setOnClickListener(new SettingLogoutClickListener(this));
        }

        View changePassword = finder.findViewById(R.id.changePasswordLayout);
        if (changePassword != null) {
            changePassword.setOnClickListener(new SettingChangePasswordClickListener(this));
        }
    }

}
