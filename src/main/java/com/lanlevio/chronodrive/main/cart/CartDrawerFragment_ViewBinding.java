/*
 * Binds the remisesConnexionIssueTxtv TextView of a CartDrawerFragment from
 * R.id.cart_remises_issue_txtv when constructed, and nulls it on unbind.
 */
package com.lanlevio.chronodrive.main.cart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class CartDrawerFragment_ViewBinding implements Unbinder {
  private CartDrawerFragment target;

  @UiThread
  public CartDrawerFragment_ViewBinding(CartDrawerFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or the view there is not a TextView.
    target.remisesConnexionIssueTxtv = Utils.findRequiredViewAsType(source, R.id.cart_remises_issue_txtv, "field 'remisesConnexionIssueTxtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartDrawerFragment target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remisesConnexionIssueTxtv = null;
  }
}
