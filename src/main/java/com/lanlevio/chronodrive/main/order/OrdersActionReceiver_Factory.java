/*
 * Supplies OrdersActionReceiver instances for injection. create returns one shared factory, while
 * get and both static builders make a new receiver on every call.
 */
package com.lanlevio.chronodrive.main.order;

import dagger.internal.Factory;

public final class OrdersActionReceiver_Factory implements Factory<OrdersActionReceiver> {
  private static final OrdersActionReceiver_Factory INSTANCE = new OrdersActionReceiver_Factory();

  @Override
  public OrdersActionReceiver get() {
    return provideInstance();
  }

  public static OrdersActionReceiver_Factory create() {
    return INSTANCE;
  }

  public static OrdersActionReceiver provideInstance() {
    return new OrdersActionReceiver();
  }

  public static OrdersActionReceiver newOrdersActionReceiver() {
    return new OrdersActionReceiver();
  }
}
