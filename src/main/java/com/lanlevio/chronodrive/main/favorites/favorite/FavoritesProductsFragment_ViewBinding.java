/*
 * Looks up the three views FavoritesProductsFragment marks with @BindView in the inflated layout
 * and assigns them in the constructor. unbind reverses this by clearing the same fields.
 */
package com.lanlevio.chronodrive.main.favorites.favorite;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class FavoritesProductsFragment_ViewBinding implements Unbinder {
  private FavoritesProductsFragment target;

  @UiThread
  public FavoritesProductsFragment_ViewBinding(FavoritesProductsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // name appears in that error.
    target.noFavoritesTitleTv =
        Utils.findRequiredViewAsType(
            source, R.id.no_favorites_title_tv, "field 'noFavoritesTitleTv'", TextView.class);
    target.noFavoritesDescriptionTv =
        Utils.findRequiredViewAsType(
            source,
            R.id.no_favorites_description_tv,
            "field 'noFavoritesDescriptionTv'",
            TextView.class);
    target.noFavoritesBeginBt =
        Utils.findRequiredViewAsType(
            source,
            R.id.no_favorites_product_b_begin_shopping,
            "field 'noFavoritesBeginBt'",
            Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesProductsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noFavoritesTitleTv = null;
    target.noFavoritesDescriptionTv = null;
    target.noFavoritesBeginBt = null;
  }
}
