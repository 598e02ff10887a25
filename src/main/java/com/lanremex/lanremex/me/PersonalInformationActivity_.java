/*
 * Binds the personal-information screen. Installing this instance's notifier during the base
 * onCreate lets injectFields attach the activity as listener. Setting the layout then triggers
 * onViewChanged, which assigns the five profile views, attaches a click handler to each of the six
 * editable rows and finally calls loadProfile. The previous notifier is restored before
 * setContentView, and every setContentView overload re-notifies, so a new content view is bound
 * again from scratch.
 */
package com.lanremex.lanremex.me;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalInformationActivity_
    extends PersonalInformationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: its only listener is this activity, and it fires after each
     * setContentView.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    //构建活动
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //存储旧的注入器
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Registers with injector only because replaceNotifier has just made it the current
        // notifier; moving this call after the restore would attach the listener elsewhere.
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        //恢复旧的注入器
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        setContentView(R.layout.activity_personal_information);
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
        // Below ECLAIR, the first back-key press goes to onBackPressed, and the event is still
        // passed to super.onKeyDown afterwards.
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
        // Fields are assigned before any handler or loadProfile runs, so those see the bound
        // views. An id missing from the layout leaves its field null.
        this.mobile = (TextView)finder.findViewById(R.id.mobileText);
        this.username = (TextView)finder.findViewById(R.id.usernameText);
        this.lastName = (TextView)finder.findViewById(R.id.lastNameText);
        this.avatar = (ImageView)finder.findViewById(R.id.avatar);
        this.firstName = (TextView)finder.findViewById(R.id.firstNameText);

        View usernameLayout = finder.findViewById(R.id.username);
        // Each row is optional. A null lookup just skips that handler, so a layout without the row
        // still binds the rest.
        if (usernameLayout != null) {
            usernameLayout.setOnClickListener(new PersonalInfoUsernameClick(this));
        }

        View firstNameLayout = finder.findViewById(R.id.firstName);
        if (firstNameLayout != null) {
            firstNameLayout.setOnClickListener(new PersonalInfoFirstNameClick(this));
        }

        View lastNameLayout = finder.findViewById(R.id.lastName);
        if (lastNameLayout != null) {
            lastNameLayout.setOnClickListener(new PersonalInfoLastNameClick(this));
        }

        View mobileLayout = finder.findViewById(R.id.mobile);
        if (mobileLayout != null) {
            mobileLayout.setOnClickListener(new PersonalInfoMobileClick(this));
        }

        View contactLayout = finder.findViewById(R.id.contact);
        if (contactLayout != null) {
            contactLayout.setOnClickListener(new PersonalInfoContactClick(this));
        }

        View avatarLayout = finder.findViewById(R.id.avatarLayout);
        if (avatarLayout != null) {
            avatarLayout.setOnClickListener(new PersonalInfoAvatarClick(this));
        }

        // Called last, once mobile, username, names and avatar are bound, and again on every
        // content-view change.
        loadProfile();
    }

}
