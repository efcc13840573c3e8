/*
 * Binds the six view fields of LoginFragment from an inflated layout and clears them again on
 * unbind. The constructor looks up each id in the given root view and casts it to the field's
 * type, and Utils.findRequiredViewAsType throws when a view is missing or has the wrong type.
 * unbind nulls the same six fields.
 */
package com.lanlevio.chronodrive.launch.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs, after which null marks the bindings as cleared.
   */
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.mLoginEditText = Utils.findRequiredViewAsType(source, R.id.login_et_login, "field 'mLoginEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'mPasswordEditText'", EditText.class);
    target.mConnectionButton = Utils.findRequiredViewAsType(source, R.id.login_btn_connection, "field 'mConnectionButton'", Button.class);
    target.mPasswordForgotTextView = Utils.findRequiredViewAsType(source, R.id.login_tv_password_forgot, "field 'mPasswordForgotTextView'", TextView.class);
    target.mDiscoveringTextView = Utils.findRequiredViewAsType(source, R.id.login_tv_discovering, "field 'mDiscoveringTextView'", TextView.class);
    target.mNewUserButton = Utils.findRequiredViewAsType(source, R.id.login_btn_new_user, "field 'mNewUserButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginEditText = null;
    target.mPasswordEditText = null;
    target.mConnectionButton = null;
    target.mPasswordForgotTextView = null;
    target.mDiscoveringTextView = null;
    target.mNewUserButton = null;
  }
}
