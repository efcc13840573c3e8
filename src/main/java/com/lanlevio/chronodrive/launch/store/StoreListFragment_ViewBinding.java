/*
 * Binds views from a StoreListFragment's layout to its fields with ButterKnife, and clears them
 * again on unbind. The constructor looks up each id under the source view. unbind nulls the same
 * five fields so the fragment no longer holds the view tree.
 */
package com.lanlevio.chronodrive.launch.store;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class StoreListFragment_ViewBinding implements Unbinder {
  private StoreListFragment target;

  @UiThread
  public StoreListFragment_ViewBinding(StoreListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type.
    // The quoted string names the field in that error.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.choose_store_et_search, "field 'etInput'", AutoCompleteTextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.choose_store_gv, "field 'gridView'", GridView.class);
    // titleTv is looked up as a plain View, with no class argument to check its type.
    target.titleTv = Utils.findRequiredView(source, R.id.choose_store_tv_title, "field 'titleTv'");
    target.filterAzButton = Utils.findRequiredViewAsType(source, R.id.choose_store_btn_az, "field 'filterAzButton'", Button.class);
    target.filterPositionButton = Utils.findRequiredViewAsType(source, R.id.choose_store_btn_position, "field 'filterPositionButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.gridView = null;
    target.titleTv = null;
    target.filterAzButton = null;
    target.filterPositionButton = null;
  }
}
