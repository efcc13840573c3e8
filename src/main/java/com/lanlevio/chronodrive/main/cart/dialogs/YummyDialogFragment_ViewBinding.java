/*
 * Binds the Yummy dialog's nine views into the fragment's fields from an inflated view, and clears
 * them again on unbind. The constructor fills every field at once. unbind() nulls them and can run
 * only once.
 */
package com.lanlevio.chronodrive.main.cart.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class YummyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It is set to null by unbind(), and that null is
   * what marks the bindings as cleared.
   */
  private YummyDialogFragment target;

  @UiThread
  public YummyDialogFragment_ViewBinding(YummyDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from the layout or has another view type, so a layout change surfaces here when the view is
    // bound.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_yummy_title_tv, "field 'titleTv'", TextView.class);
    target.knowMoreTv = Utils.findRequiredViewAsType(source, R.id.dialog_yummy_know_more_about_btn, "field 'knowMoreTv'", TextView.class);
    target.dontShowMsgAgainLl = Utils.findRequiredViewAsType(source, R.id.dialog_yummy_dont_show_msg_again_ll, "field 'dontShowMsgAgainLl'", LinearLayout.class);
    target.dontShowMsgAgainTv = Utils.findRequiredViewAsType(source, R.id.dialog_yummy_dont_show_msg_again_tv, "field 'dontShowMsgAgainTv'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.dialog_yummy_ok_btn, "field 'okBtn'", Button.class);
    target.dialogCloseIv = Utils.findRequiredViewAsType(source, R.id.dialog_yummy_close_iv, "field 'dialogCloseIv'", ImageView.class);
    target.localProductsTv = Utils.findRequiredViewAsType(source, R.id.dialog_yummy_local_products_tv, "field 'localProductsTv'", TextView.class);
    target.consumeSameDayTv = Utils.findRequiredViewAsType(source, R.id.dialog_yummy_consume_same_day_tv, "field 'consumeSameDayTv'", TextView.class);
    target.productAddedTv = Utils.findRequiredViewAsType(source, R.id.dialog_yummy_product_added_tv, "field 'productAddedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YummyDialogFragment target = this.target;
    // A second unbind() call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a partly finished unbind
    // cannot be repeated.
    this.target = null;

    // Nulling each field stops the fragment from keeping destroyed views alive after its view is
    // gone.
    target.titleTv = null;
    target.knowMoreTv = null;
    target.dontShowMsgAgainLl = null;
    target.dontShowMsgAgainTv = null;
    target.okBtn = null;
    target.dialogCloseIv = null;
    target.localProductsTv = null;
    target.consumeSameDayTv = null;
    target.productAddedTv = null;
  }
}
