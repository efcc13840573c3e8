/*
 * Fills the promo holder's button field and puts a click listener on the surrounding layout that
 * forwards each click to the holder's onClickView. Unbind removes that listener and drops both
 * held references.
 */
package com.lanlevio.chronodrive.main.product.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class ProductAdapterWithHeaders$PromoButtonViewHolder_ViewBinding implements Unbinder {
  private ProductAdapterWithHeaders.PromoButtonViewHolder target;

  private View promoButtonLl;

  @UiThread
  public ProductAdapterWithHeaders$PromoButtonViewHolder_ViewBinding(
      final ProductAdapterWithHeaders.PromoButtonViewHolder target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.promo_button_bt, "field 'button'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.promo_button_ll, "method 'onClickView'");
    // The layout is kept so that unbind can detach its listener, which captures target and would
    // otherwise keep the holder reachable.
    promoButtonLl = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapterWithHeaders.PromoButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;

    promoButtonLl.setOnClickListener(null);
    promoButtonLl = null;
  }
}
