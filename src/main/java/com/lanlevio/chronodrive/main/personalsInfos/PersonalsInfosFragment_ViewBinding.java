/*
 * Binds the view with id wb_personals_infos to mWebViewPersonalsInfos. The lookup throws, naming
 * the field, if that view is missing or is not a WebView. unbind() nulls the field once and throws
 * if called again.
 */
package com.lanlevio.chronodrive.main.personalsInfos;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class PersonalsInfosFragment_ViewBinding implements Unbinder {
  private PersonalsInfosFragment target;

  @UiThread
  public PersonalsInfosFragment_ViewBinding(PersonalsInfosFragment target, View source) {
    this.target = target;

    target.mWebViewPersonalsInfos = Utils.findRequiredViewAsType(source, R.id.wb_personals_infos, "field 'mWebViewPersonalsInfos'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalsInfosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewPersonalsInfos = null;
  }
}
