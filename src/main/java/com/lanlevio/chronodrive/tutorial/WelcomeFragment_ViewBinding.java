/*
 * Sets WelcomeFragment's two buttons from the inflated layout when created and clears both on
 * unbind; ButterKnife.bind in WelcomeFragment.onCreateView returns an instance of it.
 */
package com.lanlevio.chronodrive.tutorial;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  @UiThread
  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or is not a Button, so
    // a layout change fails here at bind time and not later at a click.
    target.btnBeginTutorial = Utils.findRequiredViewAsType(source, R.id.fragment_welcome_btn_begin_tutorial, "field 'btnBeginTutorial'", Button.class);
    target.btnMaybeLater = Utils.findRequiredViewAsType(source, R.id.fragment_welcome_btn_maybe_later, "field 'btnMaybeLater'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views from the destroyed layout.
    target.btnBeginTutorial = null;
    target.btnMaybeLater = null;
  }
}
