/*
 * ButterKnife binding for ContactFormFragment's four views. The constructor looks each one up in
 * the inflated view and assigns it. unbind() nulls them and throws if it is called twice.
 */
package com.lanlevio.chronodrive.main.contact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class ContactFormFragment_ViewBinding implements Unbinder {
  private ContactFormFragment target;

  @UiThread
  public ContactFormFragment_ViewBinding(ContactFormFragment target, View source) {
    // Keeping the target lets unbind() clear exactly the fragment that was bound.
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or has another view type.
    target.llContactForm = Utils.findRequiredViewAsType(source, R.id.contact_ll_form, "field 'llContactForm'", LinearLayout.class);
    target.mDemandObjectSpinner = Utils.findRequiredViewAsType(source, R.id.contact_sp_object, "field 'mDemandObjectSpinner'", Spinner.class);
    target.mContactMessageEditText = Utils.findRequiredViewAsType(source, R.id.contact_et_message, "field 'mContactMessageEditText'", EditText.class);
    target.mSendDemandButton = Utils.findRequiredViewAsType(source, R.id.contact_btn_mail, "field 'mSendDemandButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFormFragment target = this.target;
    // This guard makes a second unbind() an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the destroyed views; later access finds null.
    target.llContactForm = null;
    target.mDemandObjectSpinner = null;
    target.mContactMessageEditText = null;
    target.mSendDemandButton = null;
  }
}
