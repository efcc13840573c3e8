/*
 * Supplies an OrdersManager by calling the module's provideOrdersManager with no inputs. The chain
 * from get through provideInstance to proxyProvideOrdersManager adds no caching, so each request
 * reaches the module method again.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.orders.OrdersManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideOrdersManagerFactory implements Factory<OrdersManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideOrdersManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public OrdersManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideOrdersManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideOrdersManagerFactory(module);
  }

  public static OrdersManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideOrdersManager(module);
  }

  public static OrdersManager proxyProvideOrdersManager(ChronoDriveDaggerModule instance) {
    // Guards against a null OrdersManager by throwing NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOrdersManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
