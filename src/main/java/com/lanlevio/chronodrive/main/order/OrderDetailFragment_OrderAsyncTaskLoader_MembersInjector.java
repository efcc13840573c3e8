/*
 * Fills the two injectable fields of an OrderDetailFragment.OrderAsyncTaskLoader: a sorter
 * provider and an orders manager. The injector holds one Provider per field. injectMembers asks
 * each provider for a value and hands it to a static setter that writes the loader's field
 * directly, sorter first, then manager. The static setters can also be called alone when a value
 * is already at hand.
 */
package com.lanlevio.chronodrive.main.order;

import com.lanlevio.edrive.manager.orders.OrdersManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.comparator.SortProductByCategoryRootAndOrder;

import javax.inject.Provider;

public final class OrderDetailFragment_OrderAsyncTaskLoader_MembersInjector implements MembersInjector<OrderDetailFragment.OrderAsyncTaskLoader> {
  private final Provider<SortProductByCategoryRootAndOrder.Provider> sortProductByCategoryAndOrderProvider;

  private final Provider<OrdersManager> ordersManagerProvider;

  public OrderDetailFragment_OrderAsyncTaskLoader_MembersInjector(
      Provider<SortProductByCategoryRootAndOrder.Provider> sortProductByCategoryAndOrderProvider, 
      Provider<OrdersManager> ordersManagerProvider) {
    this.sortProductByCategoryAndOrderProvider = sortProductByCategoryAndOrderProvider;
    this.ordersManagerProvider = ordersManagerProvider;
  }

  public static MembersInjector<OrderDetailFragment.OrderAsyncTaskLoader> create(
      Provider<SortProductByCategoryRootAndOrder.Provider> sortProductByCategoryAndOrderProvider, 
      Provider<OrdersManager> ordersManagerProvider) {
    return new OrderDetailFragment_OrderAsyncTaskLoader_MembersInjector(
        sortProductByCategoryAndOrderProvider, ordersManagerProvider);
  }

  @Override
  public void injectMembers(OrderDetailFragment.OrderAsyncTaskLoader instance) {
    // Each call to injectMembers calls get() on both providers again, so whether the loader
    // receives a shared or a new instance is decided by the providers, not here.
    injectSortProductByCategoryAndOrderProvider(instance, sortProductByCategoryAndOrderProvider.get());
    injectOrdersManager(instance, ordersManagerProvider.get());
  }

  public static void injectSortProductByCategoryAndOrderProvider(
      OrderDetailFragment.OrderAsyncTaskLoader instance,
      SortProductByCategoryRootAndOrder.Provider sortProductByCategoryAndOrderProvider) {
    instance.sortProductByCategoryAndOrderProvider = sortProductByCategoryAndOrderProvider;
  }

  public static void injectOrdersManager(
      OrderDetailFragment.OrderAsyncTaskLoader instance,
      OrdersManager ordersManager) {
    instance.ordersManager = ordersManager;
  }
}
