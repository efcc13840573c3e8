/*
 * Looks up the dialog's yes button, no button and postpone text by id when constructed, and nulls
 * them again on unbind.
 */
package com.lanlevio.chronodrive.main.apprating;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class AppRatingDialogFragment_ViewBinding implements Unbinder {
  private AppRatingDialogFragment target;

  @UiThread
  public AppRatingDialogFragment_ViewBinding(AppRatingDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so the dialog layout
    // must contain all three.
    target.mRateAppYesBt = Utils.findRequiredViewAsType(source, R.id.dialog_app_rating_yes_bt, "field 'mRateAppYesBt'", Button.class);
    target.mRateAppNoBt = Utils.findRequiredViewAsType(source, R.id.dialog_app_rating_no_bt, "field 'mRateAppNoBt'", Button.class);
    target.mPostponeAppRatingTv = Utils.findRequiredViewAsType(source, R.id.dialog_app_rating_postpone_tv, "field 'mPostponeAppRatingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRatingDialogFragment target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRateAppYesBt = null;
    target.mRateAppNoBt = null;
    target.mPostponeAppRatingTv = null;
  }
}
