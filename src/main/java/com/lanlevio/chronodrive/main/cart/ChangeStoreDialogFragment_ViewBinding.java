/*
 * Looks up the two dialog buttons in an inflated view, stores them in the fragment, and clears
 * them again on unbind.
 */
package com.lanlevio.chronodrive.main.cart;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class ChangeStoreDialogFragment_ViewBinding implements Unbinder {
  private ChangeStoreDialogFragment target;

  @UiThread
  public ChangeStoreDialogFragment_ViewBinding(ChangeStoreDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or is not a Button, so the layout must
    // contain both ids.
    target.mGiveUpButton = Utils.findRequiredViewAsType(source, R.id.fragment_change_store_give_up_cart, "field 'mGiveUpButton'", Button.class);
    target.mKeepCartButton = Utils.findRequiredViewAsType(source, R.id.fragment_change_store_keep_cart, "field 'mKeepCartButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeStoreDialogFragment target = this.target;
    // Clearing target first makes unbind one-shot: a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiveUpButton = null;
    target.mKeepCartButton = null;
  }
}
