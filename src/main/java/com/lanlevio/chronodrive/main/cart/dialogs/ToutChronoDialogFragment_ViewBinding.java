/*
 * ButterKnife binding for ToutChronoDialogFragment. The constructor finds each view by ID in the
 * inflated layout and stores it in the matching fragment field, and unbind clears those fields
 * again. The fragment's ButterKnife.bind call in onCreateView is what creates it.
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

public class ToutChronoDialogFragment_ViewBinding implements Unbinder {
  private ToutChronoDialogFragment target;

  @UiThread
  public ToutChronoDialogFragment_ViewBinding(ToutChronoDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_all_chrono_title_tv, "field 'titleTv'", TextView.class);
    target.withdrawalDateTv = Utils.findRequiredViewAsType(source, R.id.dialog_all_chrono_withdrawal_date_tv, "field 'withdrawalDateTv'", TextView.class);
    target.serviceExpensesTv = Utils.findRequiredViewAsType(source, R.id.dialog_all_chrono_service_expenses_tv, "field 'serviceExpensesTv'", TextView.class);
    target.serviceExpensesReimbursedTv = Utils.findRequiredViewAsType(source, R.id.dialog_all_chrono_service_expenses_reimbursed_tv, "field 'serviceExpensesReimbursedTv'", TextView.class);
    target.dontShowMsgAgainLl = Utils.findRequiredViewAsType(source, R.id.dialog_all_chrono_dont_show_msg_again_ll, "field 'dontShowMsgAgainLl'", LinearLayout.class);
    target.dontShowMsgAgainTv = Utils.findRequiredViewAsType(source, R.id.dialog_all_chrono_dont_show_msg_again_tv, "field 'dontShowMsgAgainTv'", TextView.class);
    target.knowMoreAboutBtn = Utils.findRequiredViewAsType(source, R.id.dialog_all_chrono_know_more_about_btn, "field 'knowMoreAboutBtn'", Button.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.dialog_all_chrono_ok_btn, "field 'okBtn'", Button.class);
    target.dialogCloseIv = Utils.findRequiredViewAsType(source, R.id.dialog_all_chrono_close_iv, "field 'dialogCloseIv'", ImageView.class);
    target.productAddedTv = Utils.findRequiredViewAsType(source, R.id.dialog_all_chrono_product_added_tv, "field 'productAddedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToutChronoDialogFragment target = this.target;
    // A second unbind fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding holds no reference to the fragment after
    // unbinding.
    this.target = null;

    // Nulling every view field stops the fragment from holding on to the view hierarchy after
    // unbinding.
    target.titleTv = null;
    target.withdrawalDateTv = null;
    target.serviceExpensesTv = null;
    target.serviceExpensesReimbursedTv = null;
    target.dontShowMsgAgainLl = null;
    target.dontShowMsgAgainTv = null;
    target.knowMoreAboutBtn = null;
    target.okBtn = null;
    target.dialogCloseIv = null;
    target.productAddedTv = null;
  }
}
