/*
 * Binds WebViewFragment's views through ButterKnife. The constructor finds each required view in
 * the inflated layout, casts it and assigns it to the matching fragment field. It also attaches
 * debounced click listeners that call goBack and goForward on the previous and next buttons.
 * unbind reverses this by nulling the fields and detaching the listeners, and it may be called
 * only once.
 */
package com.lanlevio.chronodrive.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  /**
   * The button views are kept here so unbind can still detach their listeners after clearing the
   * fragment fields.
   */
  private View previousButtonView;

  private View nextButtonView;

  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has another type. A layout mismatch therefore fails at bind time rather than as a later
    // null.
    target.navigationContainer = Utils.findRequiredViewAsType(source, R.id.fragment_webview_navigation_container_ll, "field 'navigationContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_webview_previous_bt, "field 'previousButton' and method 'goBack'");
    target.previousButton = Utils.castView(view, R.id.fragment_webview_previous_bt, "field 'previousButton'", Button.class);
    previousButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap moves the
    // history only one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_webview_next_bt, "field 'nextButton' and method 'goForward'");
    target.nextButton = Utils.castView(view, R.id.fragment_webview_next_bt, "field 'nextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goForward();
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.fragement_webview_wb, "field 'webview'", WebView.class);
    target.noNetworkTv = Utils.findRequiredViewAsType(source, R.id.fragment_webview_no_network_tv, "field 'noNetworkTv'", TextView.class);
    target.loadingWheelFl = Utils.findRequiredViewAsType(source, R.id.fragment_webview_loading_wheel_fl, "field 'loadingWheelFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationContainer = null;
    target.previousButton = null;
    target.nextButton = null;
    target.webview = null;
    target.noNetworkTv = null;
    target.loadingWheelFl = null;

    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
