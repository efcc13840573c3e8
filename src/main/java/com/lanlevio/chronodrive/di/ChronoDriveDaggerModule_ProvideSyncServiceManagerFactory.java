/*
 * Obtains a SyncServiceManager from the module whenever one is requested, passing it through a
 * null check before returning it.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.synchro.SyncServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideSyncServiceManagerFactory
    implements Factory<SyncServiceManager> {
  /**
   * Final module reference used by get; the static methods take their own module argument instead.
   */
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideSyncServiceManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public SyncServiceManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideSyncServiceManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideSyncServiceManagerFactory(module);
  }

  public static SyncServiceManager provideInstance(ChronoDriveDaggerModule module) {
    // Kept separate from get so code holding only a module can resolve the dependency.
    return proxyProvideSyncServiceManager(module);
  }

  public static SyncServiceManager proxyProvideSyncServiceManager(ChronoDriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSyncServiceManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
