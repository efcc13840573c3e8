/*
 * Finds the four tab views by id in the inflated layout and stores them in the fragment's fields;
 * unbind clears them again. findRequiredViewAsType fails when a view is missing or has the wrong
 * type, so the layout and these fields must stay in step.
 */
package com.lanlevio.chronodrive.main.favorites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class FavoritesContainerTabletFragment_ViewBinding implements Unbinder {
  private FavoritesContainerTabletFragment target;

  @UiThread
  public FavoritesContainerTabletFragment_ViewBinding(FavoritesContainerTabletFragment target,
      View source) {
    this.target = target;

    target.llFavoritesProducts = Utils.findRequiredViewAsType(source, R.id.ll_products, "field 'llFavoritesProducts'", LinearLayout.class);
    target.llShoppingLists = Utils.findRequiredViewAsType(source, R.id.ll_lists, "field 'llShoppingLists'", LinearLayout.class);
    target.tvProductsCount = Utils.findRequiredViewAsType(source, R.id.tv_products_count, "field 'tvProductsCount'", TextView.class);
    target.tvListsCount = Utils.findRequiredViewAsType(source, R.id.tv_lists_count, "field 'tvListsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesContainerTabletFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFavoritesProducts = null;
    target.llShoppingLists = null;
    target.tvProductsCount = null;
    target.tvListsCount = null;
  }
}
