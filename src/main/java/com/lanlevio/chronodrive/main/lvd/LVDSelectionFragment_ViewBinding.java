/*
 * Binds the fragment's header TextView from the inflated view and clears it again on unbind.
 */
package com.lanlevio.chronodrive.main.lvd;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class LVDSelectionFragment_ViewBinding implements Unbinder {
  private LVDSelectionFragment target;

  @UiThread
  public LVDSelectionFragment_ViewBinding(LVDSelectionFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the view or is not a TextView; the error names the field.
    target.mHeaderTxtv = Utils.findRequiredViewAsType(source, R.id.lvd_header_txtv, "field 'mHeaderTxtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LVDSelectionFragment target = this.target;
    // target is set to null on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTxtv = null;
  }
}
