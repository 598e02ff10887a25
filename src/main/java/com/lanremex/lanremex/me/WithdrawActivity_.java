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

/**
 * Binds the withdraw form. While the base onCreate runs, this instance's notifier is current, so
 * injectFields registers the activity with it. Setting the layout fires onViewChanged, which
 * assigns the account and amount fields, the currency labels and the two payment-method rows and
 * icons. It then attaches the confirm handler and calls initWithdrawForm. Each setContentView
 * overload re-notifies, so replacing the content view binds the form and initialises it again.
 */
public final class WithdrawActivity_
    extends WithdrawActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier with this activity as its only listener; each setContentView makes it
     * call onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    //构建活动
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //存储旧的注入器
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Runs before the notifier is restored, so the registration goes to injector and not to
        // whatever notifier was current before.
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        //恢复旧的注入器
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        setContentView(R.layout.activity_withdraw);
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
        // Below ECLAIR, the first back-key press triggers onBackPressed, and the event is still
        // passed to super.onKeyDown.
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
        // All eight view fields are assigned before the confirm handler and initWithdrawForm run.
        // An id missing from the layout leaves its field null.
        this.alipayLayout = (LinearLayout)finder.findViewById(R.id.alipay);
        this.paypalIcon = (ImageView)finder.findViewById(R.id.payPalImg);
        this.accountEdit = (EditText)finder.findViewById(R.id.accountNum);
        this.paypalLayout = (LinearLayout)finder.findViewById(R.id.paypal);
        this.amountEdit = (EditText)finder.findViewById(R.id.amount);
        this.currencyNameView = (TextView)finder.findViewById(R.id.currencyName);
        this.alipayIcon = (ImageView)finder.findViewById(R.id.alipayImg);
        this.currencySymbolView = (TextView)finder.findViewById(R.id.amountCurrency);

        View confirm = finder.findViewById(R.id.confirm);
        if (confirm != null) {
            confirm.setOnClickListener(new WithdrawClickListener(this));
        }
        // Called last, so the form setup finds accountEdit, amountEdit and the currency views
        // already bound. It repeats after every content-view change.
        initWithdrawForm();
    }

}
