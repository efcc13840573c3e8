/*
 * Fills the nine injected fields of a CheckoutActivity from nine Providers held since
 * construction. create and the constructor only store the providers, and injectMembers calls get()
 * on each one and passes the value to the matching static setter. Each setter writes one
 * package-private field directly, so those fields in CheckoutActivity must stay non-private.
 * Whether two activities share a manager depends on what each Provider returns from get(), not on
 * this class.
 */
package com.lanlevio.chronodrive.main.cart;

import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  /**
   * One provider per injected field; all are final and fixed at construction.
   */
  private final Provider<AppRatingManager> appRatingManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<OrdersManager> ordersManagerProvider;

  private final Provider<WarnManager> warnManagerProvider;

  private final Provider<PlusManager> plusManagerProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider;

  public CheckoutActivity_MembersInjector(
      Provider<AppRatingManager> appRatingManagerProvider,
      Provider<Config> configProvider,
      Provider<UserManager> userManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<OrdersManager> ordersManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<PlusManager> plusManagerProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider) {
    this.appRatingManagerProvider = appRatingManagerProvider;
    this.configProvider = configProvider;
    this.userManagerProvider = userManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.ordersManagerProvider = ordersManagerProvider;
    this.warnManagerProvider = warnManagerProvider;
    this.plusManagerProvider = plusManagerProvider;
    this.tagManagerProvider = tagManagerProvider;
    this.webviewDeeplinkManagerProvider = webviewDeeplinkManagerProvider;
  }

  /**
   * Static factory taking the same parameters as the constructor and adding no checks of its own.
   */
  public static MembersInjector<CheckoutActivity> create(
      Provider<AppRatingManager> appRatingManagerProvider,
      Provider<Config> configProvider,
      Provider<UserManager> userManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<OrdersManager> ordersManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<PlusManager> plusManagerProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider) {
    return new CheckoutActivity_MembersInjector(
        appRatingManagerProvider,
        configProvider,
        userManagerProvider,
        cartManagerProvider,
        ordersManagerProvider,
        warnManagerProvider,
        plusManagerProvider,
        tagManagerProvider,
        webviewDeeplinkManagerProvider);
  }

  /**
   * Fields are set one after another, and none of the setters reads another field.
   */
  @Override
  public void injectMembers(CheckoutActivity instance) {
    // get() is called on every injection, so a Provider that builds new objects gives each
    // activity its own instance.
    injectAppRatingManager(instance, appRatingManagerProvider.get());
    injectConfig(instance, configProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
    injectOrdersManager(instance, ordersManagerProvider.get());
    injectWarnManager(instance, warnManagerProvider.get());
    injectPlusManager(instance, plusManagerProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
    injectWebviewDeeplinkManager(instance, webviewDeeplinkManagerProvider.get());
  }

  /**
   * The static setters take a ready value, so a single field can be set without any Provider; each
   * is a plain assignment with no null check.
   */
  public static void injectAppRatingManager(
      CheckoutActivity instance, AppRatingManager appRatingManager) {
    instance.appRatingManager = appRatingManager;
  }

  public static void injectConfig(CheckoutActivity instance, Config config) {
    instance.config = config;
  }

  public static void injectUserManager(CheckoutActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectCartManager(CheckoutActivity instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }

  public static void injectOrdersManager(CheckoutActivity instance, OrdersManager ordersManager) {
    instance.ordersManager = ordersManager;
  }

  public static void injectWarnManager(CheckoutActivity instance, WarnManager warnManager) {
    instance.warnManager = warnManager;
  }

  public static void injectPlusManager(CheckoutActivity instance, PlusManager plusManager) {
    instance.plusManager = plusManager;
  }

  public static void injectTagManager(CheckoutActivity instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }

  /**
   * Last setter; it stores webviewDeeplinkManager as given, including null.
   */
  public static void injectWebviewDeeplinkManager(
      CheckoutActivity instance, WebviewDeeplinkManager webviewDeeplinkManager) {
    instance.webviewDeeplinkManager = webviewDeeplinkManager;
  }
}
