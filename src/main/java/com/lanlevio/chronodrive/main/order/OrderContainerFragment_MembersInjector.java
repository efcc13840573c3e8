/*
 * Fills the three injected fields of OrderContainerFragment. injectMembers asks each stored
 * provider for a value and assigns it straight to the fragment's package-private field, which is
 * possible because this class shares the fragment's package.
 */
package com.lanlevio.chronodrive.main.order;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.edrive.manager.orders.OrdersManager;

import dagger.MembersInjector;

import java.util.Collection;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class OrderContainerFragment_MembersInjector
    implements MembersInjector<OrderContainerFragment> {
  /**
   * Providers are held for the injector's lifetime and get() is called again on every
   * injectMembers call, so whether fragments share instances depends on each provider.
   */
  private final Provider<Collection<AbstractActionReceiver>> actionReceiversProvider;

  private final Provider<OrdersManager> ordersManagerProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  public OrderContainerFragment_MembersInjector(
      Provider<Collection<AbstractActionReceiver>> actionReceiversProvider,
      Provider<OrdersManager> ordersManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.actionReceiversProvider = actionReceiversProvider;
    this.ordersManagerProvider = ordersManagerProvider;
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  @Override
  public void injectMembers(OrderContainerFragment instance) {
    // Every call assigns all three fields, overwriting any earlier values; nothing is checked for
    // null.
    injectActionReceivers(instance, actionReceiversProvider.get());
    injectOrdersManager(instance, ordersManagerProvider.get());
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, with providers in the same order.
   */
  public static MembersInjector<OrderContainerFragment> create(
      Provider<Collection<AbstractActionReceiver>> actionReceiversProvider,
      Provider<OrdersManager> ordersManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new OrderContainerFragment_MembersInjector(
        actionReceiversProvider, ordersManagerProvider, parcelableArrayListManagerProvider);
  }

  /**
   * The static setters let a caller assign a single field directly, without going through a
   * provider.
   */
  public static void injectActionReceivers(
      OrderContainerFragment instance, Collection<AbstractActionReceiver> actionReceivers) {
    instance.actionReceivers = actionReceivers;
  }

  public static void injectOrdersManager(
      OrderContainerFragment instance, OrdersManager ordersManager) {
    instance.ordersManager = ordersManager;
  }

  public static void injectParcelableArrayListManager(
      OrderContainerFragment instance,
      ParcelableArrayListManager parcelableArrayListManager) {
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
