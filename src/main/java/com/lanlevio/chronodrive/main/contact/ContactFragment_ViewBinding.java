/*
 * Binds three views of a ContactFragment layout to its fields and wires the change button to
 * onClickChangeMag, then undoes both in unbind. The constructor looks up each view under source
 * and throws if one is missing or has the wrong type. unbind can run only once, because a second
 * call throws.
 */
package com.lanlevio.chronodrive.main.contact;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Kept so that unbind can later remove the click listener set on the change button.
   */
  private View view2131296367;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    target.mTimeSheetTextView = Utils.findRequiredViewAsType(source, R.id.contact_tv_timesheet, "field 'mTimeSheetTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.contact_tv_address, "field 'mAddressTextView'", TextView.class);
    target.mNavigateButton = Utils.findRequiredViewAsType(source, R.id.contact_btn_navigate, "field 'mNavigateButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.contact_btn_change_mag, "method 'onClickChangeMag'");
    view2131296367 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive while one is still being
    // handled, so rapid taps call onClickChangeMag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickChangeMag();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.mTimeSheetTextView = null;
    target.mAddressTextView = null;
    target.mNavigateButton = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps it reachable.
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
