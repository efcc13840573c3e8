/*
 * Binds TopShelvesFragment's category ListView and shelf RecyclerView from a root view through
 * ButterKnife, and clears both fields again on unbind.
 */
package com.lanlevio.chronodrive.main.shelve;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class TopShelvesFragment_ViewBinding implements Unbinder {
  private TopShelvesFragment target;

  /**
   * Either lookup throws if its id is missing from source or the found view has another type, so
   * the fragment's layout must contain both views.
   */
  @UiThread
  public TopShelvesFragment_ViewBinding(TopShelvesFragment target, View source) {
    this.target = target;

    target.lvCategories = Utils.findRequiredViewAsType(source, R.id.top_shelves_lv_categories, "field 'lvCategories'", ListView.class);
    target.mRvShelve = Utils.findRequiredViewAsType(source, R.id.top_shelves_rv_categories, "field 'mRvShelve'", RecyclerView.class);
  }

  /**
   * Can run only once per binding: a second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopShelvesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCategories = null;
    target.mRvShelve = null;
  }
}
