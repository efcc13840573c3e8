/*
 * Looks up the add-all and delete buttons in the source view and writes them into the fragment's
 * fields; unbind clears both fields and the held target, so the pair of calls must run once each,
 * in that order.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

/**
 * Binds the add-all and delete buttons into FavoritesShoppingListDetailFragment.
 */
public class FavoritesShoppingListDetailFragment_ViewBinding implements Unbinder {
  private FavoritesShoppingListDetailFragment target;

  @UiThread
  public FavoritesShoppingListDetailFragment_ViewBinding(FavoritesShoppingListDetailFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent or the view is not a Button, so a
    // layout without either button fails here.
    target.btnAddAll = Utils.findRequiredViewAsType(source, R.id.btn_add_all, "field 'btnAddAll'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesShoppingListDetailFragment target = this.target;
    // A second unbind call lands here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddAll = null;
    target.btnDelete = null;
  }
}
