/*
 * ButterKnife binding for SaveCartToListFragment. The constructor finds the three views in the
 * given root and stores them in the fragment's fields, and unbind sets those fields back to null.
 * The target is kept only until unbind, so the binding can be undone once.
 */
package com.lanlevio.chronodrive.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class SaveCartToListFragment_ViewBinding implements Unbinder {
  private SaveCartToListFragment target;

  @UiThread
  public SaveCartToListFragment_ViewBinding(SaveCartToListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mChangeDriveInfoTv = Utils.findRequiredViewAsType(source, R.id.change_drive_info_tv, "field 'mChangeDriveInfoTv'", TextView.class);
    target.mSaveCartToListBt = Utils.findRequiredViewAsType(source, R.id.save_cart_to_list_bt, "field 'mSaveCartToListBt'", Button.class);
    target.mDoNotKeepCartBt = Utils.findRequiredViewAsType(source, R.id.do_not_keep_cart_bt, "field 'mDoNotKeepCartBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveCartToListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeDriveInfoTv = null;
    target.mSaveCartToListBt = null;
    target.mDoNotKeepCartBt = null;
  }
}
