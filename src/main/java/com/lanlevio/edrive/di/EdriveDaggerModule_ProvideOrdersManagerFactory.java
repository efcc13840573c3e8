/*
 * Lets Dagger obtain an OrdersManager through the Factory interface by calling
 * EdriveDaggerModule.provideOrdersManager() on the module captured at construction, failing fast
 * when that method returns null.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.orders.OrdersManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideOrdersManagerFactory
    implements Factory<OrdersManager> {
  /**
   * The module passed in is final, so every get() on one factory uses the same module object.
   */
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideOrdersManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public OrdersManager get() {
    return Preconditions.checkNotNull(
        module.provideOrdersManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideOrdersManagerFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideOrdersManagerFactory(module);
  }

  /**
   * Static route that needs no factory object; it goes through proxyProvideOrdersManager, so it
   * applies the same null check as get().
   */
  public static OrdersManager provideInstance(EdriveDaggerModule module) {
    return proxyProvideOrdersManager(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideOrdersManager()}. */
  public static OrdersManager proxyProvideOrdersManager(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOrdersManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
