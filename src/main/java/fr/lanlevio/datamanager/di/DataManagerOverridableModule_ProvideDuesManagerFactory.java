/*
 * Supplies a DuesManager for Dagger from the module's provideDuesManager. get() passes through
 * provideInstance to proxyProvideDuesManager, which rejects a null result.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.dues.DuesManager;

public final class DataManagerOverridableModule_ProvideDuesManagerFactory implements Factory<DuesManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideDuesManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public DuesManager get() {
    // Nothing is cached here, so every get() calls the module method again.
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideDuesManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideDuesManagerFactory(module);
  }

  public static DuesManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideDuesManager(module);
  }

  public static DuesManager proxyProvideDuesManager(DataManagerOverridableModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDuesManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
