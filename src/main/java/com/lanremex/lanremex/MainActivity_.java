package com.lanremex.lanremex;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;

/**
 * As in ChoiceActivity_, each setContentView overload hands this to the injector only after super
 * has set the layout.
 */
public final class MainActivity_
  extends MainBaseActivity
  implements a_2, b_2
{
  private final c_2 injector = new c_2();

  private void injectDependencies(Bundle paramBundle) {
    c_2.a((b_2) this);
  }

  @Override
  public void a(a_2 paramViewFinder) {
    // findViewById returns null for ids missing from the layout, hence the null checks before each
    // listener.
    this.translateButton = ((TextView)paramViewFinder.findViewById(R.id.translateFooterButton));
    this.orderButton = ((TextView)paramViewFinder.findViewById(R.id.orderFooterButton));
    this.jobButton = ((TextView)paramViewFinder.findViewById(R.id.jobFooterButton));
    this.testButton = ((TextView)paramViewFinder.findViewById(R.id.testFooterButton));
    this.meButton = ((TextView)paramViewFinder.findViewById(R.id.meFooterButton));
    this.blogButton = ((TextView)paramViewFinder.findViewById(R.id.blogFooterButton));
    this.functionButton = ((TextView)paramViewFinder.findViewById(R.id.functionFooterButton));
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
    // Runs last: showTab calls updateFooter, which uses all seven buttons without null checks.
    openDefaultTab();
  }

  @Override
  public void onCreate(Bundle paramBundle) {
    // setContentView follows super.onCreate, so view lookups only happen once the activity exists.
    c_2 localViewInjector = c_2.a(this.injector);
    injectDependencies(paramBundle);
    super.onCreate(paramBundle);
    c_2.a(localViewInjector);
    setContentView(R.layout.activity_main);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    // Same rule as in ChoiceActivity_: 4 is KEYCODE_BACK, first event of a held key only.
    if ((c.a.a.a_2.a() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void setContentView(int paramInt) {
    super.setContentView(paramInt);
    this.injector.a((a_2) this);
  }

  @Override
  public void setContentView(View paramView) {
    super.setContentView(paramView);
    this.injector.a((a_2) this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.a((a_2) this);
  }
}
