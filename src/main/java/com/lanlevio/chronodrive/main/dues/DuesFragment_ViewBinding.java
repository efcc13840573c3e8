/*
 * Binds DuesFragment's total price view and list layout from its inflated view, and clears both in
 * unbind. A missing view or a wrong type makes the constructor throw.
 */
package com.lanlevio.chronodrive.main.dues;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.ui.PriceView;

public class DuesFragment_ViewBinding implements Unbinder {
  private DuesFragment target;

  @UiThread
  public DuesFragment_ViewBinding(DuesFragment target, View source) {
    this.target = target;

    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.dues_total, "field 'totalPrice'", PriceView.class);
    target.dueList = Utils.findRequiredViewAsType(source, R.id.dues_list, "field 'dueList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of running again.
    this.target = null;

    target.totalPrice = null;
    target.dueList = null;
  }
}
