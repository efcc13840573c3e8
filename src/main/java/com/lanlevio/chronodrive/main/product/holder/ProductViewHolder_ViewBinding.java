/*
 * Binds the child views of a ProductViewHolder from a root view and later clears them. The
 * constructor looks up each view by resource id and stores it in the holder's fields, and unbind
 * nulls those same fields and drops the holder reference, so each binding can be unbound only
 * once.
 */
package com.lanlevio.chronodrive.main.product.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class ProductViewHolder_ViewBinding implements Unbinder {
  private ProductViewHolder target;

  @UiThread
  public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
    this.target = target;

    // A required lookup throws if the view is missing or is not of the requested type, so the four
    // views up to the container must exist in every product layout.
    target.mPictureCellComponent = Utils.findRequiredViewAsType(source, R.id.picture_cell_component, "field 'mPictureCellComponent'", PictureCellComponent.class);
    target.mDescriptionCellComponent = Utils.findRequiredViewAsType(source, R.id.description_cell_component, "field 'mDescriptionCellComponent'", DescriptionCellComponent.class);
    target.mPriceCellComponent = Utils.findRequiredViewAsType(source, R.id.price_cell_component, "field 'mPriceCellComponent'", PriceCellComponent.class);
    target.mQuantityCellContainer = Utils.findRequiredViewAsType(source, R.id.quantity_view_container, "field 'mQuantityCellContainer'", ViewGroup.class);
    // Optional lookup: layouts without the promo banner leave this field null, so code using it
    // must check for null.
    target.mPromoCellComponent = Utils.findOptionalViewAsType(source, R.id.banniere_promo_component, "field 'mPromoCellComponent'", PromoCellComponent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently writing nulls into
    // a holder that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureCellComponent = null;
    target.mDescriptionCellComponent = null;
    target.mPriceCellComponent = null;
    target.mQuantityCellContainer = null;
    target.mPromoCellComponent = null;
  }
}
