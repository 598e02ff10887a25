/*
 * Binds the transaction-records screen. During the base onCreate this instance's notifier is
 * current, so injectFields registers the activity with it. Setting the layout then fires
 * onViewChanged, which binds the swipe container, list and empty-text view and calls
 * setupRecordType. Every setContentView overload re-notifies, so a new content view repeats this
 * binding.
 */
package com.lanremex.lanremex.me;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransactionRecordsActivity_
    extends TransactionRecordsActivity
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
        // Must run while injector is the current notifier, between the two replaceNotifier calls.
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        //恢复旧的注入器
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        setContentView(R.layout.activity_transaction_records);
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
        // Below ECLAIR, the first back-key press goes to onBackPressed, and the event still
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
        // The refresh layout is looked up under swipeContainer here, while the preferred screen
        // uses refresh.
        this.refreshLayout = (SwipeRefreshLayout)finder.findViewById(R.id.swipeContainer);
        this.listView = (ListView)finder.findViewById(R.id.listView);
        this.emptyView = (TextView)finder.findViewById(R.id.noText);

        // Runs after the three views are bound, so the record type setup can use them.
        setupRecordType();
    }

}
