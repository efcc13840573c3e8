/*
 * Finds the zone block and banner views of EmptySearchFragment in the given root and stores them
 * in its fields; unbind clears them again.
 */
package com.lanlevio.chronodrive.main.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class EmptySearchFragment_ViewBinding implements Unbinder {
  private EmptySearchFragment target;

  @UiThread
  public EmptySearchFragment_ViewBinding(EmptySearchFragment target, View source) {
    this.target = target;

    // Throws if an id is absent from the layout or names a view of another type, so layout and
    // fields must stay in step.
    target.llZoneReco = Utils.findRequiredViewAsType(source, R.id.include_zone_reco, "field 'llZoneReco'", LinearLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_zone_reco_banner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptySearchFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llZoneReco = null;
    target.ivBanner = null;
  }
}
