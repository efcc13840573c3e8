/*
 * Finds the no-result block, its image and text, and the category list in the given root and
 * stores them in SearchCategoryListFragment's fields; unbind sets all four back to null.
 */
package com.lanlevio.chronodrive.main.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class SearchCategoryListFragment_ViewBinding implements Unbinder {
  private SearchCategoryListFragment target;

  @UiThread
  public SearchCategoryListFragment_ViewBinding(SearchCategoryListFragment target, View source) {
    this.target = target;

    // This view is kept as a plain View, so any view type with this id passes; the other three
    // must match their declared class or the lookup throws.
    target.llNoProduct = Utils.findRequiredView(source, R.id.product_list_ll_no_product, "field 'llNoProduct'");
    target.lvCategories = Utils.findRequiredViewAsType(source, R.id.category_list_lv, "field 'lvCategories'", ListView.class);
    target.ivNoProduct = Utils.findRequiredViewAsType(source, R.id.product_list_iv_no_product, "field 'ivNoProduct'", ImageView.class);
    target.tvNoProduct = Utils.findRequiredViewAsType(source, R.id.product_list_tv_no_product, "field 'tvNoProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCategoryListFragment target = this.target;
    // The target reference is cleared before the fields, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoProduct = null;
    target.lvCategories = null;
    target.ivNoProduct = null;
    target.tvNoProduct = null;
  }
}
