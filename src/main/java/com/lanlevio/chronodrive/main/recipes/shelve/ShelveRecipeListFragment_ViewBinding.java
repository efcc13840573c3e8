/*
 * Implements ButterKnife's Unbinder for ShelveRecipeListFragment. The constructor looks up
 * scrollView and shelveContainer in the inflated root by their ids and assigns them to the
 * fragment. unbind nulls both fields and can run only once.
 */
package com.lanlevio.chronodrive.main.recipes.shelve;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class ShelveRecipeListFragment_ViewBinding implements Unbinder {
  private ShelveRecipeListFragment target;

  @UiThread
  public ShelveRecipeListFragment_ViewBinding(ShelveRecipeListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.shelve_recipe_list_scroll_view, "field 'scrollView'", ScrollView.class);
    target.shelveContainer = Utils.findRequiredViewAsType(source, R.id.shelve_recipe_list_container, "field 'shelveContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelveRecipeListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.shelveContainer = null;
  }
}
