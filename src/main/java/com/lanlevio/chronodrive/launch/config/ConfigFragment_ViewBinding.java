/*
 * Binds and releases ConfigFragment's three views. The constructor looks up each id in the
 * inflated source view and assigns it after a type check. unbind clears the target reference
 * before nulling the fields, so a second unbind throws IllegalStateException.
 */
package com.lanlevio.chronodrive.launch.config;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class ConfigFragment_ViewBinding implements Unbinder {
  private ConfigFragment target;

  @UiThread
  public ConfigFragment_ViewBinding(ConfigFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.spWebservices = Utils.findRequiredViewAsType(source, R.id.config_fragment_spinner_websevices, "field 'spWebservices'", Spinner.class);
    target.spSynchronisation = Utils.findRequiredViewAsType(source, R.id.config_fragment_spinner_synchronisation, "field 'spSynchronisation'", Spinner.class);
    target.btnValidate = Utils.findRequiredViewAsType(source, R.id.config_fragment_btn_validate, "field 'btnValidate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spWebservices = null;
    target.spSynchronisation = null;
    target.btnValidate = null;
  }
}
