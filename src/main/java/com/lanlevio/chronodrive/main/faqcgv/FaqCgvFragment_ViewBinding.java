/*
 * Binds the three views of the FAQ/CGV layout to the fragment's fields, looking each up by id in
 * the inflated view, and clears those fields again on unbind. It keeps the target fragment only
 * until unbind is first called.
 */
package com.lanlevio.chronodrive.main.faqcgv;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class FaqCgvFragment_ViewBinding implements Unbinder {
  private FaqCgvFragment target;

  @UiThread
  public FaqCgvFragment_ViewBinding(FaqCgvFragment target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes the lookup fail, and the field description
    // is used in the error.
    target.mBtFaq = Utils.findRequiredViewAsType(source, R.id.bt_faq, "field 'mBtFaq'", Button.class);
    target.mBtCgv = Utils.findRequiredViewAsType(source, R.id.bt_cgv, "field 'mBtCgv'", Button.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_faq_cgv, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqCgvFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer holds the fragment.
    this.target = null;

    target.mBtFaq = null;
    target.mBtCgv = null;
    target.mWebView = null;
  }
}
