/*
 * Connects ProductDetailFragment's three @BindView fields to views in the inflated layout and
 * clears them again. The constructor runs when ButterKnife.bind is called in onCreateView; unbind
 * nulls the fields and may be called only once per binding.
 */
package com.lanlevio.chronodrive.main.product.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.lvd.IncentivesView;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  private ProductDetailFragment target;

  @UiThread
  public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, naming the
    // field in its message.
    target.productContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_container, "field 'productContainer'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.product_detail_webview, "field 'webView'", WebView.class);
    target.incentivesView = Utils.findRequiredViewAsType(source, R.id.lvdIncentivesView, "field 'incentivesView'", IncentivesView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailFragment target = this.target;
    // Throws on a second unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productContainer = null;
    target.webView = null;
    target.incentivesView = null;
  }
}
