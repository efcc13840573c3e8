/*
 * Supplies OrderDao instances to Dagger by delegating to EdriveDaggerModule.provideOrderDao() and
 * rejecting a null result. The instance method get() and the static create, provideInstance and
 * proxy paths all end in the same module call.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.orders.sql.OrderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideOrderDaoFactory implements Factory<OrderDao> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideOrderDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public OrderDao get() {
    // Nothing is cached here: each get() calls the module again. A null return makes
    // Preconditions.checkNotNull throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOrderDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideOrderDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideOrderDaoFactory(module);
  }

  public static OrderDao provideInstance(EdriveDaggerModule module) {
    return proxyProvideOrderDao(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideOrderDao()}. */
  public static OrderDao proxyProvideOrderDao(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOrderDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
