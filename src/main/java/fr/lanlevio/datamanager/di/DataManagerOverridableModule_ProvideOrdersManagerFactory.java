/*
 * Supplies OrdersManager instances to a Dagger graph by delegating to the module's
 * provideOrdersManager method and rejecting a null result. get, provideInstance and the proxy form
 * one call chain, so all three paths reach the same module call.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.orders.OrdersManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideOrdersManagerFactory implements Factory<OrdersManager> {
  /**
   * The module whose provider method is invoked on every get; no result is cached here.
   */
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideOrdersManagerFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public OrdersManager get() {
    return provideInstance(module);
  }

  public static OrdersManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideOrdersManager(module);
  }

  public static DataManagerOverridableModule_ProvideOrdersManagerFactory create(DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideOrdersManagerFactory(module);
  }

  public static OrdersManager proxyProvideOrdersManager(DataManagerOverridableModule instance) {
    return Preconditions.checkNotNull(instance.provideOrdersManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
