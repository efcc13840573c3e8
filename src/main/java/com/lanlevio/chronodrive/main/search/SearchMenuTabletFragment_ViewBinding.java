/*
 * Binds the fragment's four menu views by id when it is constructed and clears them again on
 * unbind.
 */
package com.lanlevio.chronodrive.main.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.search.ui.SearchMenuRootItem;

public class SearchMenuTabletFragment_ViewBinding implements Unbinder {
  private SearchMenuTabletFragment target;

  @UiThread
  public SearchMenuTabletFragment_ViewBinding(SearchMenuTabletFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
    // type. The quoted field name is used in that error message.
    target.imvProducts = Utils.findRequiredViewAsType(source, R.id.search_menu_tablet_smri_products, "field 'imvProducts'", SearchMenuRootItem.class);
    target.imvRecipes = Utils.findRequiredViewAsType(source, R.id.search_menu_tablet_smri_recipes, "field 'imvRecipes'", SearchMenuRootItem.class);
    target.imvCategories = Utils.findRequiredViewAsType(source, R.id.search_menu_tablet_smri_categories, "field 'imvCategories'", SearchMenuRootItem.class);
    target.llSmciContent = Utils.findRequiredViewAsType(source, R.id.search_menu_tablet_ll_smci_content, "field 'llSmciContent'", LinearLayout.class);
  }

  /**
   * The first call nulls the target reference and the four view fields. A second call finds the
   * target already null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchMenuTabletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvProducts = null;
    target.imvRecipes = null;
    target.imvCategories = null;
    target.llSmciContent = null;
  }
}
