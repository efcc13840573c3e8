/*
 * Hands out SyncServiceManager objects by invoking the module's provideSyncServiceManager. A null
 * result is converted into a NullPointerException with a fixed message.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.synchro.SyncServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideSyncServiceManagerFactory implements Factory<SyncServiceManager> {
  /**
   * The sole dependency; no other input feeds provideSyncServiceManager.
   */
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideSyncServiceManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public SyncServiceManager get() {
    // Asks the module again on every call; any sharing of one SyncServiceManager depends on the
    // module's own implementation.
    return provideInstance(module);
  }

  public static SyncServiceManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideSyncServiceManager(module);
  }

  public static DataManagerOverridableModule_ProvideSyncServiceManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideSyncServiceManagerFactory(module);
  }

  public static SyncServiceManager proxyProvideSyncServiceManager(
      DataManagerOverridableModule instance) {
    return Preconditions.checkNotNull(instance.provideSyncServiceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
