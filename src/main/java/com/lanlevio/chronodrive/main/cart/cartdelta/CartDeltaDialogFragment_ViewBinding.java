/*
 * Looks up the dialog's subtitle, grid and OK button by id and assigns them to the fragment's
 * fields. unbind sets those fields back to null and can only be called once.
 */
package com.lanlevio.chronodrive.main.cart.cartdelta;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class CartDeltaDialogFragment_ViewBinding implements Unbinder {
  private CartDeltaDialogFragment target;

  @UiThread
  public CartDeltaDialogFragment_ViewBinding(CartDeltaDialogFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or has a different type, so layout mismatches fail when the view
    // is bound.
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_cart_modified_subtitle, "field 'mSubtitleTextView'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.fragment_cart_modified_list_view, "field 'mGridView'", GridView.class);
    target.mOkButton = Utils.findRequiredViewAsType(source, R.id.fragment_cart_modified_ok_button, "field 'mOkButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so that this.target can be cleared first and a second call detected.
    CartDeltaDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the destroyed view hierarchy.
    target.mSubtitleTextView = null;
    target.mGridView = null;
    target.mOkButton = null;
  }
}
