/*
 * Produces a collection of AbstractActionReceiver objects by resolving an OrdersActionReceiver and
 * passing it to the module's provideListsOpeners. It has the same shape as the dues openers
 * factory but depends on the orders receiver. Each get resolves the receiver again and asks the
 * module for a collection again, and repeated results are not merged or reused here.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.main.order.OrdersActionReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Collection;

import javax.inject.Provider;

public final class ChronoDriveDaggerModule_ProvideListsOpenersFactory implements Factory<Collection<AbstractActionReceiver>> {
  private final ChronoDriveDaggerModule module;

  /**
   * This provider is read only in provideInstance, so the receiver is obtained when get runs, not
   * when the factory is built.
   */
  private final Provider<OrdersActionReceiver> ordersActionReceiverProvider;

  public ChronoDriveDaggerModule_ProvideListsOpenersFactory(ChronoDriveDaggerModule module,
      Provider<OrdersActionReceiver> ordersActionReceiverProvider) {
    this.module = module;
    this.ordersActionReceiverProvider = ordersActionReceiverProvider;
  }

  @Override
  public Collection<AbstractActionReceiver> get() {
    return provideInstance(module, ordersActionReceiverProvider);
  }

  public static ChronoDriveDaggerModule_ProvideListsOpenersFactory create(
      ChronoDriveDaggerModule module, Provider<OrdersActionReceiver> ordersActionReceiverProvider) {
    return new ChronoDriveDaggerModule_ProvideListsOpenersFactory(module, ordersActionReceiverProvider);
  }

  public static Collection<AbstractActionReceiver> provideInstance(ChronoDriveDaggerModule module,
      Provider<OrdersActionReceiver> ordersActionReceiverProvider) {
    return proxyProvideListsOpeners(module, ordersActionReceiverProvider.get());
  }

  public static Collection<AbstractActionReceiver> proxyProvideListsOpeners(
      ChronoDriveDaggerModule instance, OrdersActionReceiver ordersActionReceiver) {
    // Returns the module's collection unchanged unless it is null, in which case
    // NullPointerException is thrown.
    return Preconditions.checkNotNull(instance.provideListsOpeners(ordersActionReceiver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
