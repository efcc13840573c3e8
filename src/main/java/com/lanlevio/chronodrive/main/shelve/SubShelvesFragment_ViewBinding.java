/*
 * Finds seven views in an inflated SubShelvesFragment layout by id, stores them in the fragment's
 * fields, and clears them again on unbind. The constructor must run on the UI thread with the root
 * view already inflated. unbind first drops its own link to the fragment, so it works only once.
 */
package com.lanlevio.chronodrive.main.shelve;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

/**
 * SubShelvesFragment View bindings.
 */
public class SubShelvesFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a second unbind is detected.
   */
  private SubShelvesFragment target;

  @UiThread
  public SubShelvesFragment_ViewBinding(SubShelvesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view is not of the requested
    // class; the quoted field name is only used in that error message.
    target.subShelvesLlBack = Utils.findRequiredViewAsType(source, R.id.sub_shelves_ll_back, "field 'subShelvesLlBack'", LinearLayout.class);
    target.subShelveCategoryName = Utils.findRequiredViewAsType(source, R.id.sub_shelves_tv_cat_name, "field 'subShelveCategoryName'", TextView.class);
    target.level2ScrollView = Utils.findRequiredViewAsType(source, R.id.shelve_sv_level2_container, "field 'level2ScrollView'", ScrollView.class);
    target.level2Container = Utils.findRequiredViewAsType(source, R.id.shelve_ll_level2_container, "field 'level2Container'", LinearLayout.class);
    target.ivBannerMonetisation = Utils.findRequiredViewAsType(source, R.id.shelve_level2__banner_monetisation, "field 'ivBannerMonetisation'", ImageView.class);
    target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.shelve_pb_container, "field 'progressBarContainer'", FrameLayout.class);
    target.mLvdMsgTxtv = Utils.findRequiredViewAsType(source, R.id.lvd_msg_txtv, "field 'mLvdMsgTxtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubShelvesFragment target = this.target;
    // Throwing on a second call keeps a repeated unbind from going unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link is cleared before the fields, so the state counts as unbound even if a later step
    // fails.
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a view hierarchy that has been
    // destroyed.
    target.subShelvesLlBack = null;
    target.subShelveCategoryName = null;
    target.level2ScrollView = null;
    target.level2Container = null;
    target.ivBannerMonetisation = null;
    target.progressBarContainer = null;
    target.mLvdMsgTxtv = null;
  }
}
