/*
 * Fills the three manager fields of an OrderWidgetProvider from Dagger providers. injectMembers
 * calls each provider once per call and assigns the result straight into the widget's
 * package-private fields. The static inject methods allow setting one field at a time.
 * OrderWidgetProvider.onReceive relies on this, through its component, before it draws anything.
 */
package com.lanlevio.chronodrive.widget;

import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderWidgetProvider_MembersInjector implements MembersInjector<OrderWidgetProvider> {
  private final Provider<OrdersManager> ordersManagerProvider;

  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public OrderWidgetProvider_MembersInjector(
      Provider<OrdersManager> ordersManagerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.ordersManagerProvider = ordersManagerProvider;
    this.storeManagerProvider = storeManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<OrderWidgetProvider> create(
      Provider<OrdersManager> ordersManagerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new OrderWidgetProvider_MembersInjector(
        ordersManagerProvider, storeManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(OrderWidgetProvider instance) {
    // Each call asks the providers again, so whether the same manager instance is reused depends
    // on how each binding is scoped.
    injectOrdersManager(instance, ordersManagerProvider.get());
    injectStoreManager(instance, storeManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Direct field writes require that the fields stay non-private and that this class stays in the
   * same package.
   */
  public static void injectOrdersManager(OrderWidgetProvider instance, OrdersManager ordersManager) {
    instance.ordersManager = ordersManager;
  }

  public static void injectStoreManager(OrderWidgetProvider instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  public static void injectUserManager(OrderWidgetProvider instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
