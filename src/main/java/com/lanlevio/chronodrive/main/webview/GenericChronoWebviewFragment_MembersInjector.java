/*
 * Fills the seven @Inject manager fields of GenericChronoWebviewFragment from their providers,
 * either all at once in injectMembers or one field at a time through the static setters. The
 * fields are package-private, so this class has to share the fragment's package.
 */
package com.lanlevio.chronodrive.main.webview;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;

import javax.inject.Provider;

public final class GenericChronoWebviewFragment_MembersInjector implements MembersInjector<GenericChronoWebviewFragment> {
  /**
   * One provider for each injected field, kept for the injector's lifetime; none is resolved until
   * injectMembers runs.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PlusManager> plusManagerProvider;

  private final Provider<OrdersManager> ordersManagerProvider;

  private final Provider<TopCartManager> topCartManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider;

  private final Provider<TagManager> tagManagerProvider;

  public GenericChronoWebviewFragment_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<PlusManager> plusManagerProvider,
      Provider<OrdersManager> ordersManagerProvider,
      Provider<TopCartManager> topCartManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider,
      Provider<TagManager> tagManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.plusManagerProvider = plusManagerProvider;
    this.ordersManagerProvider = ordersManagerProvider;
    this.topCartManagerProvider = topCartManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.webviewDeeplinkManagerProvider = webviewDeeplinkManagerProvider;
    this.tagManagerProvider = tagManagerProvider;
  }

  /**
   * Static factory that does nothing beyond calling the constructor.
   */
  public static MembersInjector<GenericChronoWebviewFragment> create(
      Provider<UserManager> userManagerProvider,
      Provider<PlusManager> plusManagerProvider,
      Provider<OrdersManager> ordersManagerProvider,
      Provider<TopCartManager> topCartManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider,
      Provider<TagManager> tagManagerProvider) {
    return new GenericChronoWebviewFragment_MembersInjector(
        userManagerProvider,
        plusManagerProvider,
        ordersManagerProvider,
        topCartManagerProvider,
        cartManagerProvider,
        webviewDeeplinkManagerProvider,
        tagManagerProvider);
  }

  @Override
  public void injectMembers(GenericChronoWebviewFragment instance) {
    // get() is called on every provider each time an instance is injected, so whether fragments
    // share a manager depends on the provider's scope, not on this class.
    instance.userManager = userManagerProvider.get();
    instance.plusManager = plusManagerProvider.get();
    instance.ordersManager = ordersManagerProvider.get();
    instance.topCartManager = topCartManagerProvider.get();
    instance.cartManager = cartManagerProvider.get();
    instance.webviewDeeplinkManager = webviewDeeplinkManagerProvider.get();
    instance.tagManager = tagManagerProvider.get();
  }

  /**
   * Each static setter assigns one field and leaves the others untouched.
   */
  public static void injectUserManager(
      GenericChronoWebviewFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPlusManager(
      GenericChronoWebviewFragment instance, PlusManager plusManager) {
    instance.plusManager = plusManager;
  }

  public static void injectOrdersManager(
      GenericChronoWebviewFragment instance, OrdersManager ordersManager) {
    instance.ordersManager = ordersManager;
  }

  public static void injectTopCartManager(
      GenericChronoWebviewFragment instance, TopCartManager topCartManager) {
    instance.topCartManager = topCartManager;
  }

  public static void injectCartManager(
      GenericChronoWebviewFragment instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }

  public static void injectWebviewDeeplinkManager(
      GenericChronoWebviewFragment instance, WebviewDeeplinkManager webviewDeeplinkManager) {
    instance.webviewDeeplinkManager = webviewDeeplinkManager;
  }

  public static void injectTagManager(
      GenericChronoWebviewFragment instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }
}
