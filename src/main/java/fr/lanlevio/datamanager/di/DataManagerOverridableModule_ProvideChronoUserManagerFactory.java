/*
 * Supplies a ChronoUserManager for Dagger from the module's provideChronoUserManager. get() calls
 * provideInstance, then proxyProvideChronoUserManager, which invokes the module and refuses a null
 * result.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.users.ChronoUserManager;

public final class DataManagerOverridableModule_ProvideChronoUserManagerFactory implements Factory<ChronoUserManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideChronoUserManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public ChronoUserManager get() {
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideChronoUserManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideChronoUserManagerFactory(module);
  }

  /**
   * Static, so the value can be obtained from a module without a factory, and it adds nothing over
   * the proxy method.
   */
  public static ChronoUserManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideChronoUserManager(module);
  }

  public static ChronoUserManager proxyProvideChronoUserManager(
      DataManagerOverridableModule instance) {
    // A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChronoUserManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
