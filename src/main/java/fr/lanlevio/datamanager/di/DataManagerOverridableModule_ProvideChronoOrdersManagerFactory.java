/*
 * Supplies a ChronoOrdersManager for Dagger from the module's provideChronoOrdersManager. get()
 * calls provideInstance, which calls proxyProvideChronoOrdersManager, the only place the module is
 * invoked and its result checked for null.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;

public final class DataManagerOverridableModule_ProvideChronoOrdersManagerFactory implements Factory<ChronoOrdersManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideChronoOrdersManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public ChronoOrdersManager get() {
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideChronoOrdersManagerFactory create(
      DataManagerOverridableModule module) {
    // create keeps no state of its own, and each call builds a fresh factory around the given
    // module.
    return new DataManagerOverridableModule_ProvideChronoOrdersManagerFactory(module);
  }

  public static ChronoOrdersManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideChronoOrdersManager(module);
  }

  public static ChronoOrdersManager proxyProvideChronoOrdersManager(
      DataManagerOverridableModule instance) {
    // On a null result, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChronoOrdersManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
