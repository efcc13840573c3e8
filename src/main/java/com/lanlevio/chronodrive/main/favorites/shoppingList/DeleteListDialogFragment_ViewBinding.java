/*
 * Binds DeleteListDialogFragment's two buttons and three resource values from an inflated view.
 * The constructor looks up each button by id and fails if one is missing or is not a Button. It
 * then reads the integer and strings from the view's context resources. unbind clears the button
 * references and marks the binding as used up.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class DeleteListDialogFragment_ViewBinding implements Unbinder {
  private DeleteListDialogFragment target;

  @UiThread
  public DeleteListDialogFragment_ViewBinding(DeleteListDialogFragment target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);

    Resources bindings = source.getContext().getResources();
    target.toastNormalDuration = bindings.getInteger(R.integer.toast_normal_duration);
    target.listRemoveSuccess = bindings.getString(R.string.favorites_shopping_list_remove_success);
    target.undefinedError = bindings.getString(R.string.error_undefined_error);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteListDialogFragment target = this.target;
    // A second unbind fails here because the first one nulled target; the resource fields keep
    // their values.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnDelete = null;
  }
}
