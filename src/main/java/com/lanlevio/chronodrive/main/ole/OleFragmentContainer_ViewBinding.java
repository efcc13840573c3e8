/*
 * Binds and releases the single empty-state view of an OleFragmentContainer. The constructor looks
 * up ole_sv_empty as a ScrollView and fails if it is missing. unbind clears the field and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.lanlevio.chronodrive.main.ole;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class OleFragmentContainer_ViewBinding implements Unbinder {
  private OleFragmentContainer target;

  @UiThread
  public OleFragmentContainer_ViewBinding(OleFragmentContainer target, View source) {
    this.target = target;

    target.mOleEmptyScrollView = Utils.findRequiredViewAsType(source, R.id.ole_sv_empty, "field 'mOleEmptyScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OleFragmentContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOleEmptyScrollView = null;
  }
}
