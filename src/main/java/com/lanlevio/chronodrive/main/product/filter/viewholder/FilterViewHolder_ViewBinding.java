/*
 * Connects FilterViewHolder's three view fields to the children of a row view, and clears them
 * again. The constructor finds each id in the source view and casts it to the field's type, and it
 * fails when a view is missing or of another type. unbind nulls the fields and may run only once.
 */
package com.lanlevio.chronodrive.main.product.filter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class FilterViewHolder_ViewBinding implements Unbinder {
  private FilterViewHolder target;

  @UiThread
  public FilterViewHolder_ViewBinding(FilterViewHolder target, View source) {
    this.target = target;

    target.picture = Utils.findRequiredViewAsType(source, R.id.cell_filter_list_iv, "field 'picture'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.cell_filter_list_tv, "field 'name'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.cell_filter_list_cb, "field 'check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.name = null;
    target.check = null;
  }
}
