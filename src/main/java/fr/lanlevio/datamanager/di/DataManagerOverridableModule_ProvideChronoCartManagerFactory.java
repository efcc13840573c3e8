/*
 * Supplies a ChronoCartManager for Dagger from the module's no-argument provideChronoCartManager.
 * get() is routed through provideInstance to proxyProvideChronoCartManager, which refuses null.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;

public final class DataManagerOverridableModule_ProvideChronoCartManagerFactory implements Factory<ChronoCartManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideChronoCartManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public ChronoCartManager get() {
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideChronoCartManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideChronoCartManagerFactory(module);
  }

  /**
   * provideInstance and the proxy method are static, so code holding just the module can obtain
   * the value without building a factory.
   */
  public static ChronoCartManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideChronoCartManager(module);
  }

  public static ChronoCartManager proxyProvideChronoCartManager(
      DataManagerOverridableModule instance) {
    // checkNotNull raises a NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(instance.provideChronoCartManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
