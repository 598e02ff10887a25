/*
 * Hosts the choice list screen: it wires the annotation view-binding notifier so that once the
 * layout is set, the list container is looked up and filled from the launching intent. onCreate
 * swaps in this activity's notifier while super.onCreate runs, then restores the previous one and
 * sets the layout, whose setContentView override notifies onViewChanged.
 */
package com.lanremex.lanremex;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChoiceActivity_
  extends ChoiceListActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void injectDependencies(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // choiceLayout must be assigned before populateChoices, which adds every row to it.
    this.choiceLayout = ((LinearLayout)hasViews.findViewById(R.id.listLayout));
    populateChoices();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // injectDependencies registers with whichever notifier is current, so it has to run between
    // the two replaceNotifier calls.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Set after the previous notifier is restored; the override below still notifies this
    // activity's own injector.
    setContentView(R.layout.activity_choice);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A repeat count of 0 limits this to the first event of a held key.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(layoutResId);
    // Each setContentView variant notifies only after the content is in place, so findViewById in
    // onViewChanged can see the new views.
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
