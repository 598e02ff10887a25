/*
 * Binds the preferred-list screen and controls the thread on which list data is shown. During the
 * base onCreate this instance's notifier is current, so injectFields registers the activity with
 * it. Setting the layout fires onViewChanged, which binds the refresh layout, list and empty-text
 * view, then calls setupListeners. showPreferred can be called from any thread: it posts the work
 * to the main looper, and the display itself runs through a private path that calls the base
 * implementation.
 */
package com.lanremex.lanremex.me;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import org.json.JSONArray;

public final class PreferredActivity_
    extends PreferredActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier whose only listener is this activity; each setContentView makes it
     * call onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    /**
     * Bound to the main looper when the instance is created, so anything posted here runs on the
     * UI thread whatever thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    //构建活动
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //存储旧的注入器
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Must run while injector is current, that is, between the two replaceNotifier calls.
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        //恢复旧的注入器
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        setContentView(R.layout.activity_preferred);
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
        // Below ECLAIR, the first back-key press also calls onBackPressed; super.onKeyDown still
        // receives the event.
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
        this.refreshLayout = (SwipeRefreshLayout)finder.findViewById(R.id.refresh);
        this.list = (ListView)finder.findViewById(R.id.listView);
        this.emptyView = (TextView)finder.findViewById(R.id.noText);

        // Runs after refreshLayout, list and emptyView are assigned, so the listeners it sets up
        // can use them.
        setupListeners();
    }

    @Override
    public void showPreferred(final JSONArray preferred) {
        // Only posts here and never touches views directly, so callers on a network thread are
        // handled. The array reference itself is what gets queued.
        mainHandler.post(new PreferredLoadRunnable(this, preferred));
    }

    //供PreferredLoadRunnable在主线程调用父类的showPreferred
    static void showPreferredInBase(PreferredActivity_ activity, JSONArray preferred) {
        activity.superShowPreferred(preferred);
    }

    /**
     * super.showPreferred can only be called from within this class, so a private instance method
     * exposes it. It bypasses the posting override above, which means calling it does not queue
     * another post.
     */
    private void superShowPreferred(JSONArray preferred) {
        super.showPreferred(preferred);
    }

}
