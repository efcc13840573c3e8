/*
 * Binds four header views of an XmlCatFragment by resource id when constructed, and clears them
 * again through ButterKnife's Unbinder contract.
 */
package com.lanlevio.chronodrive.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class XmlCatFragment_ViewBinding implements Unbinder {
  private XmlCatFragment target;

  @UiThread
  public XmlCatFragment_ViewBinding(XmlCatFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name appears in that error message.
    target.headerMagContent = Utils.findRequiredViewAsType(source, R.id.header_mag_content_ll, "field 'headerMagContent'", LinearLayout.class);
    target.headerMagNameTv = Utils.findRequiredViewAsType(source, R.id.header_mag_name_tv, "field 'headerMagNameTv'", TextView.class);
    target.headerMagNextSlotContent = Utils.findRequiredViewAsType(source, R.id.header_mag_next_slot_content_ll, "field 'headerMagNextSlotContent'", LinearLayout.class);
    target.headerMagNextSlotTv = Utils.findRequiredViewAsType(source, R.id.header_mag_next_slot_tv, "field 'headerMagNextSlotTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XmlCatFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerMagContent = null;
    target.headerMagNameTv = null;
    target.headerMagNextSlotContent = null;
    target.headerMagNextSlotTv = null;
  }
}
