/*
 * Binds EmptyShoppingListFragment's home button from an inflated view and clears it again on
 * unbind. The constructor fails if R.id.btn_go_to_home is missing or is not a Button. A second
 * call to unbind throws, because the first call nulls target.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class EmptyShoppingListFragment_ViewBinding implements Unbinder {
  private EmptyShoppingListFragment target;

  @UiThread
  public EmptyShoppingListFragment_ViewBinding(EmptyShoppingListFragment target, View source) {
    this.target = target;

    target.btnGoToHome = Utils.findRequiredViewAsType(source, R.id.btn_go_to_home, "field 'btnGoToHome'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyShoppingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGoToHome = null;
  }
}
