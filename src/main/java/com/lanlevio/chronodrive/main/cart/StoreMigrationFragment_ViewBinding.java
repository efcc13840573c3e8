/*
 * Binds the two migration buttons of the fragment's view to its onClick method. Each button gets a
 * debouncing listener that casts the clicked view to Button before calling the fragment, and
 * unbind removes both listeners again.
 */
package com.lanlevio.chronodrive.main.cart;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class StoreMigrationFragment_ViewBinding implements Unbinder {
  private StoreMigrationFragment target;

  private View migrationButtonDiscover;

  private View migrationButtonTransferAccount;

  @UiThread
  public StoreMigrationFragment_ViewBinding(final StoreMigrationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view has no such id, so a layout missing either button fails at bind time
    // instead of on click.
    view = Utils.findRequiredView(source, R.id.migration_button_discover, "method 'onClick'");
    migrationButtonDiscover = view;
    // The debouncing listener ignores clicks that come too fast after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.migration_button_transfer_account, "method 'onClick'");
    migrationButtonTransferAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice is an error; clearing target first marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the fragment reachable after its view is
    // destroyed.
    migrationButtonDiscover.setOnClickListener(null);
    migrationButtonDiscover = null;
    migrationButtonTransferAccount.setOnClickListener(null);
    migrationButtonTransferAccount = null;
  }
}
