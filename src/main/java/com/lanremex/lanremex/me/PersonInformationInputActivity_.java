/*
 * Wires PersonInformationInputActivity to its layout. While the base onCreate runs, this
 * instance's notifier is installed as the current one, so the listener registered in injectFields
 * attaches to it. Setting the content view then fires onViewChanged, which binds the edit field,
 * attaches the finish handler and loads the field's value. Each setContentView overload notifies
 * again, so replacing the content view binds everything afresh.
 */
package com.lanremex.lanremex.me;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanremex.lanremex.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonInformationInputActivity_
    extends PersonInformationInputActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: it holds only this activity as listener and fires after each
     * setContentView.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    //构建活动
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //存储旧的注入器
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Must run between the two replaceNotifier calls, while injector is current; registering
        // at any other point would attach this listener to some other notifier.
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        //恢复旧的注入器
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        setContentView(R.layout.activity_person_information_input);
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
        // Below ECLAIR, the first back-key event (repeat count 0) is sent to onBackPressed. In
        // every case the event then still goes to super.onKeyDown.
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
        inputField = (EditText)finder.findViewById(R.id.editText);
        View finish = finder.findViewById(R.id.finish);
        if (finish != null) {
            finish.setOnClickListener(new PersonInformationInputClick(this));
        }
        // Runs after inputField is assigned, so loadField can write into the bound view; it runs
        // again on every content-view change.
        loadField();
    }

}
