/*
 * Binds the top-up form. While the base onCreate runs, this instance's notifier is current, so
 * injectFields registers the activity with it. Setting the layout fires onViewChanged, which
 * assigns the currency labels, amount field and the two payment-method rows and icons. It then
 * attaches the confirm handler and calls updateCurrencyView. Each setContentView overload
 * re-notifies, so a replaced content view is bound again and the currency display is refreshed.
 */
package com.lanremex.lanremex.me;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopUpActivity_
    extends TopUpActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier whose only listener is this activity; each setContentView makes it
     * call onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    //构建活动
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //存储旧的注入器
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Has to precede the restore below, because registration goes to whichever notifier is
        // current at the moment of the call.
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        //恢复旧的注入器
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        setContentView(R.layout.activity_top_up);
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
        // Below ECLAIR, the first back-key press is sent to onBackPressed, and super.onKeyDown
        // still handles the event.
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
        // All seven view fields are set before the confirm handler and updateCurrencyView run. A
        // missing id leaves its field null.
        this.currencyNameView = (TextView)finder.findViewById(R.id.currencyName);
        this.amountEdit = (EditText)finder.findViewById(R.id.amount);
        this.alipayLayout = (LinearLayout)finder.findViewById(R.id.alipay);
        this.paypalIcon = (ImageView)finder.findViewById(R.id.payPalImg);
        this.paypalLayout = (LinearLayout)finder.findViewById(R.id.paypal);
        this.alipayIcon = (ImageView)finder.findViewById(R.id.alipayImg);
        this.currencySymbolView = (TextView)finder.findViewById(R.id.amountCurrency);

        View confirm = finder.findViewById(R.id.confirm);
        if (confirm != null) {
            confirm.setOnClickListener(new TopUpClickListener(this));
        }
        // Runs last, so currencyNameView and currencySymbolView are already bound when it fills
        // them.
        updateCurrencyView();
    }

}
