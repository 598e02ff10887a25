package com.lanremex.lanremex;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;

/**
 * Every setContentView overload passes this activity to the injector only after super has
 * installed the layout.
 */
public final class ChoiceActivity_
  extends ChoiceListActivity
  implements a_2, b_2
{
  private final c_2 injector = new c_2();

  private void injectDependencies(Bundle paramBundle) {
    c_2.a((b_2) this);
  }

  @Override
  public void a(a_2 paramViewFinder) {
    // choiceLayout must be assigned before populateChoices, which adds the choice rows into it.
    this.choiceLayout = ((LinearLayout)paramViewFinder.findViewById(R.id.listLayout));
    populateChoices();
  }

  @Override
  public void onCreate(Bundle paramBundle) {
    c_2 localViewInjector = c_2.a(this.injector);
    injectDependencies(paramBundle);
    super.onCreate(paramBundle);
    c_2.a(localViewInjector);
    setContentView(R.layout.activity_choice);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    // Key code 4 is KEYCODE_BACK; a repeat count of 0 limits this to the first event of a held
    // key.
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
