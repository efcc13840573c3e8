/*
 * Finds seven views by id in the fragment's inflated layout and assigns them to its @BindView
 * fields. unbind clears those fields again, and the fragment relies on that to null-check mapView
 * afterwards.
 */
package com.lanlevio.chronodrive.launch.store;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.lanlevio.chronodrive.R;

public class StoreDetailFragment_ViewBinding implements Unbinder {
  private StoreDetailFragment target;

  @UiThread
  public StoreDetailFragment_ViewBinding(StoreDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has the wrong
    // type. The quoted field name is used only in that error message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.default_store_mv, "field 'mapView'", MapView.class);
    target.mMigrationContainer = Utils.findRequiredViewAsType(source, R.id.default_store_container_migration, "field 'mMigrationContainer'", LinearLayout.class);
    target.mPhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.default_store_tv_number, "field 'mPhoneNumberTextView'", TextView.class);
    target.mMigrationMessage = Utils.findRequiredViewAsType(source, R.id.default_store_tv_migration_message, "field 'mMigrationMessage'", TextView.class);
    target.mEnterStoreButton = Utils.findRequiredViewAsType(source, R.id.default_store_btn_enter_this_store, "field 'mEnterStoreButton'", Button.class);
    target.mMigrationButton = Utils.findRequiredViewAsType(source, R.id.default_store_btn_migration, "field 'mMigrationButton'", Button.class);
    target.mSelectAnotherStoreButton = Utils.findRequiredViewAsType(source, R.id.default_store_btn_select_another_store, "field 'mSelectAnotherStoreButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so its lifecycle methods must guard any use
    // of mapView.
    target.mapView = null;
    target.mMigrationContainer = null;
    target.mPhoneNumberTextView = null;
    target.mMigrationMessage = null;
    target.mEnterStoreButton = null;
    target.mMigrationButton = null;
    target.mSelectAnotherStoreButton = null;
  }
}
