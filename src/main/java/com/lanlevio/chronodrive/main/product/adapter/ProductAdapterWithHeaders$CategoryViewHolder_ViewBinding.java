/*
 * Looks up the category header's container and two text views in the inflated cell by id, stores
 * them in the holder's fields, and clears those fields again on unbind. findRequiredViewAsType
 * fails when an id is absent or the view has another class, so the layout and the holder's field
 * types must agree.
 */
package com.lanlevio.chronodrive.main.product.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class ProductAdapterWithHeaders$CategoryViewHolder_ViewBinding implements Unbinder {
  private ProductAdapterWithHeaders.CategoryViewHolder target;

  @UiThread
  public ProductAdapterWithHeaders$CategoryViewHolder_ViewBinding(
      ProductAdapterWithHeaders.CategoryViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.cell_products_header_category_container_ll, "field 'container'", LinearLayout.class);
    target.nameCategory = Utils.findRequiredViewAsType(source, R.id.cell_product_header_category_title_tv, "field 'nameCategory'", TextView.class);
    target.nbProducts = Utils.findRequiredViewAsType(source, R.id.cell_product_header_category_nb_products_tv, "field 'nbProducts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapterWithHeaders.CategoryViewHolder target = this.target;
    // A binding can be cleared only once: target is nulled right after this check, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.nameCategory = null;
    target.nbProducts = null;
  }
}
