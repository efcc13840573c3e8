/*
 * Binds the lost-password confirmation fragment's login button from its inflated view, then nulls
 * that field on unbind so the fragment keeps no view reference.
 */
package com.lanlevio.chronodrive.launch.password;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class LostPasswordConfirmationFragment_ViewBinding implements Unbinder {
  private LostPasswordConfirmationFragment target;

  @UiThread
  public LostPasswordConfirmationFragment_ViewBinding(LostPasswordConfirmationFragment target,
      View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view is not a Button; the quoted field name goes
    // into that error message.
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.lost_password_confirmation_bt_login, "field 'btLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LostPasswordConfirmationFragment target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btLogin = null;
  }
}
