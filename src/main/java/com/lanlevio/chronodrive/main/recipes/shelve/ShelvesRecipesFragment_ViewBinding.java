/*
 * Wires the fragment's recipe list container from its inflated view and clears it again on unbind;
 * findRequiredViewAsType fails when the id is absent or the view is not a FrameLayout.
 */
package com.lanlevio.chronodrive.main.recipes.shelve;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class ShelvesRecipesFragment_ViewBinding implements Unbinder {
  private ShelvesRecipesFragment target;

  @UiThread
  public ShelvesRecipesFragment_ViewBinding(ShelvesRecipesFragment target, View source) {
    this.target = target;

    target.recipeListContainer = Utils.findRequiredViewAsType(source, R.id.fl_shelve_recipe_list_container, "field 'recipeListContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelvesRecipesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind hit the exception above instead of touching
    // the fragment again.
    this.target = null;

    target.recipeListContainer = null;
  }
}
