/*
 * Binds two optional views of a ProductListContainerFragment layout to its fields with
 * ButterKnife, and clears them again on unbind.
 */
package com.lanlevio.chronodrive.main.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class ProductListContainerFragment_ViewBinding implements Unbinder {
  private ProductListContainerFragment target;

  @UiThread
  public ProductListContainerFragment_ViewBinding(ProductListContainerFragment target, View source) {
    this.target = target;

    // These lookups are optional: if the layout has no view with the id, the field is set to null,
    // so the fragment must null-check mLvdTxtv and productListFragmentContainer before use.
    target.mLvdTxtv = Utils.findOptionalViewAsType(source, R.id.product_list_lvd_banner, "field 'mLvdTxtv'", TextView.class);
    target.productListFragmentContainer = Utils.findOptionalViewAsType(source, R.id.fl_product_list_fragment_container, "field 'productListFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListContainerFragment target = this.target;
    // A second call to unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvdTxtv = null;
    target.productListFragmentContainer = null;
  }
}
