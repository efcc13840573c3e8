/*
 * ButterKnife binding for IdealSelectionFragment. It assigns the close cross ImageView from the
 * inflated view and clears that field on unbind.
 */
package com.lanlevio.chronodrive.main.ideal;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class IdealSelectionFragment_ViewBinding implements Unbinder {
  private IdealSelectionFragment target;

  @UiThread
  public IdealSelectionFragment_ViewBinding(IdealSelectionFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not an ImageView.
    target.ivCloseRecipeCross = Utils.findRequiredViewAsType(source, R.id.iv_close_recipe_cross_ideal, "field 'ivCloseRecipeCross'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdealSelectionFragment target = this.target;
    // Clearing target on the first call is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloseRecipeCross = null;
  }
}
