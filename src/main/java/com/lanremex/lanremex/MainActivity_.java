/*
 * Main screen that binds the seven footer buttons once its layout is set and opens the starting
 * tab. onCreate swaps in this activity's notifier around super.onCreate, then sets activity_main;
 * the setContentView override notifies onViewChanged, which assigns the button fields, gives each
 * button found a listener that routes to MainBaseActivity.click, and finally calls openDefaultTab.
 */
package com.lanremex.lanremex;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
  extends MainBaseActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void injectDependencies(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All seven fields must be assigned before openDefaultTab, since showTab calls updateFooter,
    // which uses every one of them.
    this.translateButton = ((TextView)hasViews.findViewById(R.id.translateFooterButton));
    this.orderButton = ((TextView)hasViews.findViewById(R.id.orderFooterButton));
    this.jobButton = ((TextView)hasViews.findViewById(R.id.jobFooterButton));
    this.testButton = ((TextView)hasViews.findViewById(R.id.testFooterButton));
    this.meButton = ((TextView)hasViews.findViewById(R.id.meFooterButton));
    this.blogButton = ((TextView)hasViews.findViewById(R.id.blogFooterButton));
    this.functionButton = ((TextView)hasViews.findViewById(R.id.functionFooterButton));
    // Each listener forwards to click, which passes the tapped view's id to showTab.
    if (this.orderButton != null) {
      this.orderButton.setOnClickListener(new OrderFooterListener(this));
    }
    if (this.blogButton != null) {
      this.blogButton.setOnClickListener(new BlogFooterListener(this));
    }
    if (this.meButton != null) {
      this.meButton.setOnClickListener(new MeFooterListener(this));
    }
    if (this.jobButton != null) {
      this.jobButton.setOnClickListener(new JobFooterListener(this));
    }
    if (this.translateButton != null) {
      this.translateButton.setOnClickListener(new TranslateFooterListener(this));
    }
    if (this.testButton != null) {
      this.testButton.setOnClickListener(new TestFooterListener(this));
    }
    if (this.functionButton != null) {
      this.functionButton.setOnClickListener(new FunctionFooterListener(this));
    }
    // The first tab opens here, inside onCreate, so fragmentManager is already set when onResume
    // reads it.
    openDefaultTab();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    // Registration attaches to whichever notifier is current, so it must sit between the two
    // replaceNotifier calls.
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Set after the previous notifier is restored; the override below notifies this activity's
    // injector, which triggers onViewChanged.
    setContentView(R.layout.activity_main);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Same rule as in ChoiceActivity_: first event of a held key only.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResId) {
    // Each setContentView variant notifies only after the content is in place, so onViewChanged
    // finds the new views.
    super.setContentView(layoutResId);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }
}
