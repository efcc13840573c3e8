/*
 * Binds FilterListFragment's recycler view and two buttons, and routes button clicks to its
 * select-all and validate methods. All three views are required, so construction throws if any id
 * is missing. The two button views are kept in fields so that unbind can detach their click
 * listeners.
 */
package com.lanlevio.chronodrive.main.product.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class FilterListFragment_ViewBinding implements Unbinder {
  private FilterListFragment target;

  private View view7f0901b4;

  private View view7f0901b5;

  @UiThread
  public FilterListFragment_ViewBinding(final FilterListFragment target, View source) {
    this.target = target;

    View view;
    target.filterListRv = Utils.findRequiredViewAsType(source, R.id.filter_list_rv, "field 'filterListRv'", RecyclerView.class);
    // The view is found once and serves both as the field value and as the click target, hence the
    // combined description used in error messages.
    view = Utils.findRequiredView(source, R.id.filter_list_select_all, "field 'selectAllBtn' and method 'onClickBtnSelectAll'");
    target.selectAllBtn = Utils.castView(view, R.id.filter_list_select_all, "field 'selectAllBtn'", TextView.class);
    view7f0901b4 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while another click is still
    // being handled, so rapid taps call the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_list_valid, "field 'validBtn' and method 'onClickBtnValid'");
    target.validBtn = Utils.castView(view, R.id.filter_list_valid, "field 'validBtn'", TextView.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnValid();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterListFragment target = this.target;
    // Only one unbind is allowed; a repeat call throws because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterListRv = null;
    target.selectAllBtn = null;
    target.validBtn = null;

    // Listeners are removed so the button views no longer hold a reference to the fragment after
    // unbind.
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
  }
}
