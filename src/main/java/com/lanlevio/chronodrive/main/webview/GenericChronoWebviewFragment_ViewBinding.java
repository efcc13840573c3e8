/*
 * Looks up six views of the layout by id and assigns them to the fragment's fields when it is
 * constructed, and clears those fields again in unbind.
 */
package com.lanlevio.chronodrive.main.webview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class GenericChronoWebviewFragment_ViewBinding implements Unbinder {
  private GenericChronoWebviewFragment target;

  @UiThread
  public GenericChronoWebviewFragment_ViewBinding(GenericChronoWebviewFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so the layout must contain all six views.
    target.parent = Utils.findRequiredViewAsType(source, R.id.genericWebviewParent, "field 'parent'", LinearLayout.class);
    target.noNetworkSv = Utils.findRequiredViewAsType(source, R.id.sw_no_network, "field 'noNetworkSv'", ScrollView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'title1Tv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'title2Tv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTv'", TextView.class);
    target.noDisplayTv = Utils.findRequiredViewAsType(source, R.id.tv_no_display, "field 'noDisplayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenericChronoWebviewFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; the WebView added in code stays as it is.
    target.parent = null;
    target.noNetworkSv = null;
    target.title1Tv = null;
    target.title2Tv = null;
    target.descriptionTv = null;
    target.noDisplayTv = null;
  }
}
