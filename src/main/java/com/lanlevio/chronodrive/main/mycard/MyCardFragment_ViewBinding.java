/*
 * Looks up the card image and caption views by ID in an inflated layout and stores them on the
 * fragment; unbind later clears both fields and drops the target.
 */
package com.lanlevio.chronodrive.main.mycard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class MyCardFragment_ViewBinding implements Unbinder {
  private MyCardFragment target;

  @UiThread
  public MyCardFragment_ViewBinding(MyCardFragment target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view has another type; the quoted text names the field in
    // that error.
    target.myCardIv = Utils.findRequiredViewAsType(source, R.id.fragment_my_card_iv, "field 'myCardIv'", ImageView.class);
    target.myCardTv = Utils.findRequiredViewAsType(source, R.id.my_card_tv, "field 'myCardTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardFragment target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCardIv = null;
    target.myCardTv = null;
  }
}
