/*
 * Binds the product RecyclerView and an optional empty-state container of a ProductListFragment
 * layout with ButterKnife, and clears them again on unbind.
 */
package com.lanlevio.chronodrive.main.product;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  @UiThread
  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    this.target = target;

    // rvProducts is required, so a layout without this id makes the constructor throw, while
    // mEmptyFrameLayout may be left null.
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.product_temp_gv_products, "field 'rvProducts'", RecyclerView.class);
    target.mEmptyFrameLayout = Utils.findOptionalViewAsType(source, R.id.fl_empty_list_container, "field 'mEmptyFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call before the view
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProducts = null;
    target.mEmptyFrameLayout = null;
  }
}
