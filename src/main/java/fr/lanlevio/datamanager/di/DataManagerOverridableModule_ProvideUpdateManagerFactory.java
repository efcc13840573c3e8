/*
 * Supplies UpdateManager objects from DataManagerOverridableModule, calling provideUpdateManager
 * once per request. A null result is rejected with a NullPointerException.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.xmlcat.UpdateManager;

public final class DataManagerOverridableModule_ProvideUpdateManagerFactory implements Factory<UpdateManager> {
  /**
   * The only state held; this factory keeps no UpdateManager between calls.
   */
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideUpdateManagerFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public UpdateManager get() {
    return provideInstance(module);
  }

  /**
   * Static path shared by get and by any caller that holds a module directly.
   */
  public static UpdateManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideUpdateManager(module);
  }

  public static DataManagerOverridableModule_ProvideUpdateManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideUpdateManagerFactory(module);
  }

  public static UpdateManager proxyProvideUpdateManager(DataManagerOverridableModule instance) {
    // The message text appears in the exception if the module yields null.
    return Preconditions.checkNotNull(instance.provideUpdateManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
