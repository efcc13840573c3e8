/*
 * Binds the title TextView and the close ImageView from the inflated layout to ZoneRecoFragment's
 * fields, and unbind clears them again.
 */
package com.lanlevio.chronodrive.main.zonereco;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class ZoneRecoFragment_ViewBinding implements Unbinder {
  private ZoneRecoFragment target;

  @UiThread
  public ZoneRecoFragment_ViewBinding(ZoneRecoFragment target, View source) {
    this.target = target;

    // ButterKnife throws here if either id is missing from the layout or has a different view
    // type, so a layout change fails at bind time rather than later.
    target.tvZoneRecoTitle = Utils.findRequiredViewAsType(source, R.id.tv_zone_reco_title, "field 'tvZoneRecoTitle'", TextView.class);
    target.ivCloseRecipeCross = Utils.findRequiredViewAsType(source, R.id.iv_close_recipe_cross_ideal, "field 'ivCloseRecipeCross'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoneRecoFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZoneRecoTitle = null;
    target.ivCloseRecipeCross = null;
  }
}
