/*
 * Provides PlusManager for dependency injection: get forwards through provideInstance to
 * proxyProvidePlusManager, which invokes the module method and rejects null.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.plus.PlusManager;

public final class DataManagerOverridableModule_ProvidePlusManagerFactory implements Factory<PlusManager> {
  /**
   * Held by reference; nothing here stores the PlusManager, so repeated get calls rerun
   * providePlusManager.
   */
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvidePlusManagerFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public PlusManager get() {
    return provideInstance(module);
  }

  public static PlusManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvidePlusManager(module);
  }

  public static DataManagerOverridableModule_ProvidePlusManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvidePlusManagerFactory(module);
  }

  /**
   * Public and static so callers holding a module can obtain a checked instance without
   * constructing a factory.
   */
  public static PlusManager proxyProvidePlusManager(DataManagerOverridableModule instance) {
    return Preconditions.checkNotNull(instance.providePlusManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
