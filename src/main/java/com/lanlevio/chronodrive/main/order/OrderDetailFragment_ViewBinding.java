/*
 * Binds the fragment's add-all button from the inflated layout and clears it again on unbind.
 */
package com.lanlevio.chronodrive.main.order;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    target.btnAddAll = Utils.findRequiredViewAsType(source, R.id.btn_add_all, "field 'btnAddAll'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second unbind finds target already nulled and throws, so each binding can be released only
    // once; a layout without the button fails earlier, in the constructor.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddAll = null;
  }
}
