/*
 * Binds MemoDeleteDialogFragment's two buttons and text view from its inflated view and clears
 * them again on unbind. Utils.findRequiredViewAsType throws if an id is missing or has the wrong
 * type.
 */
package com.lanlevio.chronodrive.main.memo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class MemoDeleteDialogFragment_ViewBinding implements Unbinder {
  private MemoDeleteDialogFragment target;

  @UiThread
  public MemoDeleteDialogFragment_ViewBinding(MemoDeleteDialogFragment target, View source) {
    // target is kept so unbind can clear the same fragment's fields.
    this.target = target;

    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.memo_delete_popup_cancel_button, "field 'mCancelButton'", Button.class);
    target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.memo_delete_popup_delete_bt, "field 'mDeleteButton'", Button.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.memo_delete_popup_text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoDeleteDialogFragment target = this.target;
    // A second unbind throws, because target is set to null right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelButton = null;
    target.mDeleteButton = null;
    target.mText = null;
  }
}
