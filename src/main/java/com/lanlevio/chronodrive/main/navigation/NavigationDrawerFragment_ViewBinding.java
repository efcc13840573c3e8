/*
 * Connects NavigationDrawerFragment's view fields to the views of its inflated drawer layout, and
 * later disconnects them. The constructor takes the fragment and the root view, looks up each view
 * by resource id and writes it into the matching fragment field. unbind() reverses this by setting
 * every one of those fields back to null. The binding holds the fragment in target between the two
 * calls. unbind() may run only once after construction, because a second call finds target null
 * and throws.
 */
package com.lanlevio.chronodrive.main.navigation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.navigation.ui.ItemMenuView;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled in. It is non-null from construction until unbind(), which
   * relies on the null value to detect a repeated call.
   */
  private NavigationDrawerFragment target;

  /**
   * Each lookup searches source and its descendants for the id. Utils.findRequiredViewAsType
   * throws if the view is absent or is not of the requested class, so the layout must contain
   * every id listed here. The quoted string names the field in that error message. This runs on
   * the UI thread, as view access requires.
   */
  @UiThread
  public NavigationDrawerFragment_ViewBinding(NavigationDrawerFragment target, View source) {
    this.target = target;

    // The lookups are independent of one another, so their order does not matter. If one fails
    // partway through, the fields assigned before it stay set on the fragment.
    target.userConnectedImageView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_iv_connected, "field 'userConnectedImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_tv_name, "field 'nameTextView'", TextView.class);
    target.driveTextView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_tv_drive, "field 'driveTextView'", TextView.class);
    target.identifierTextView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_tv_id, "field 'identifierTextView'", TextView.class);
    target.menuScrollView = Utils.findRequiredViewAsType(source, R.id.navigation_sv_menu, "field 'menuScrollView'", ScrollView.class);
    target.menuLinearLayout = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_ll_menu, "field 'menuLinearLayout'", LinearLayout.class);
    target.subMenuScrollView = Utils.findRequiredViewAsType(source, R.id.navigation_sv_sub_menu, "field 'subMenuScrollView'", ScrollView.class);
    target.subMenuLinearLayout = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_ll_sub_menu, "field 'subMenuLinearLayout'", LinearLayout.class);
    target.infosItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_infos, "field 'infosItemMenuView'", ItemMenuView.class);
    target.synchroInfosItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_synchro_infos, "field 'synchroInfosItemMenuView'", ItemMenuView.class);
    target.connectItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_connect, "field 'connectItemMenuView'", ItemMenuView.class);
    target.subMenuConnectItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_sub_menu_connect, "field 'subMenuConnectItemMenuView'", ItemMenuView.class);
    target.orderInProgressItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_orders_in_progress, "field 'orderInProgressItemMenuView'", ItemMenuView.class);
    target.orderReadyItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_orders_ready, "field 'orderReadyItemMenuView'", ItemMenuView.class);
    target.inDriveModeItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_indrivemode, "field 'inDriveModeItemMenuView'", ItemMenuView.class);
    target.hellobarItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_hellobar, "field 'hellobarItemMenuView'", ItemMenuView.class);
    target.ordersItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_orders, "field 'ordersItemMenuView'", ItemMenuView.class);
    target.oleItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_ole, "field 'oleItemMenuView'", ItemMenuView.class);
    target.memoItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_one_clic, "field 'memoItemMenuView'", ItemMenuView.class);
    target.happyYummiItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_happy_yummi, "field 'happyYummiItemMenuView'", ItemMenuView.class);
    target.favoritesItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_favorites, "field 'favoritesItemMenuView'", ItemMenuView.class);
    target.disconnectItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_disconnect, "field 'disconnectItemMenuView'", ItemMenuView.class);
    target.duesPlusItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_dues_plus, "field 'duesPlusItemMenuView'", ItemMenuView.class);
    target.personalsInfosItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_personal_infos, "field 'personalsInfosItemMenuView'", ItemMenuView.class);
    // The view with this id must be a FrameLayout. myCardView on the next line is bound as an
    // ItemMenuView, like the menu entries.
    target.drawerContainerMenuFl = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_container_menu_fl, "field 'drawerContainerMenuFl'", FrameLayout.class);
    target.myCardView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_my_card, "field 'myCardView'", ItemMenuView.class);
    target.accountHomeItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_account_home, "field 'accountHomeItemMenuView'", ItemMenuView.class);
    target.accountSponsorshipItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_account_sponsorship, "field 'accountSponsorshipItemMenuView'", ItemMenuView.class);
    target.bigBizYouItemMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_bigbizyou, "field 'bigBizYouItemMenuView'", ItemMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that any later unbind() fails at the check above.
    this.target = null;

    // Nulling these fields drops the fragment's references to the view hierarchy, so the views can
    // be collected while the fragment object lives on. The fragment must not use these fields
    // after unbind().
    target.userConnectedImageView = null;
    target.nameTextView = null;
    target.driveTextView = null;
    target.identifierTextView = null;
    target.menuScrollView = null;
    target.menuLinearLayout = null;
    target.subMenuScrollView = null;
    target.subMenuLinearLayout = null;
    target.infosItemMenuView = null;
    target.synchroInfosItemMenuView = null;
    target.connectItemMenuView = null;
    target.subMenuConnectItemMenuView = null;
    target.orderInProgressItemMenuView = null;
    target.orderReadyItemMenuView = null;
    target.inDriveModeItemMenuView = null;
    target.hellobarItemMenuView = null;
    target.ordersItemMenuView = null;
    target.oleItemMenuView = null;
    target.memoItemMenuView = null;
    target.happyYummiItemMenuView = null;
    target.favoritesItemMenuView = null;
    target.disconnectItemMenuView = null;
    target.duesPlusItemMenuView = null;
    target.personalsInfosItemMenuView = null;
    target.drawerContainerMenuFl = null;
    target.myCardView = null;
    target.accountHomeItemMenuView = null;
    target.accountSponsorshipItemMenuView = null;
    target.bigBizYouItemMenuView = null;
  }
}
