/*
 * Binds FilterFragment's two view fields to children of the given root view and clears them again
 * on unbind. The filter view is required, so construction throws if that id is missing. The
 * product-count text is optional and stays null when it is absent.
 */
package com.lanlevio.chronodrive.main.product.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  @UiThread
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    target.filtersView = Utils.findRequiredViewAsType(source, R.id.fragment_filter_filter_view, "field 'filtersView'", FiltersView.class);
    target.tvNbrProducts = Utils.findOptionalViewAsType(source, R.id.fragment_filter_nbr_products, "field 'tvNbrProducts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    // unbind may succeed only once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtersView = null;
    target.tvNbrProducts = null;
  }
}
