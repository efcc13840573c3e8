/*
 * Looks up the lost-password fragment's email field and send button in its inflated view and
 * assigns both to the fragment. unbind clears both fields, so the fragment drops its view
 * references.
 */
package com.lanlevio.chronodrive.launch.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class LostPasswordFragment_ViewBinding implements Unbinder {
  private LostPasswordFragment target;

  @UiThread
  public LostPasswordFragment_ViewBinding(LostPasswordFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the field name appears
    // in the error.
    target.etLogin = Utils.findRequiredViewAsType(source, R.id.lost_password_et_login, "field 'etLogin'", EditText.class);
    target.btSend = Utils.findRequiredViewAsType(source, R.id.lost_password_bt_send, "field 'btSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LostPasswordFragment target = this.target;
    // The first unbind nulls target, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLogin = null;
    target.btSend = null;
  }
}
