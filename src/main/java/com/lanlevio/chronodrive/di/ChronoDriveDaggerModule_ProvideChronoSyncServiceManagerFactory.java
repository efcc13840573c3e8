/*
 * Supplies ChronoSyncServiceManager from the module's provideChronoSyncServiceManager. The
 * factory's only field is the final module reference, so each get() goes back to the module
 * through provideInstance and proxyProvideChronoSyncServiceManager rather than reusing a stored
 * manager.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManager;

public final class ChronoDriveDaggerModule_ProvideChronoSyncServiceManagerFactory implements Factory<ChronoSyncServiceManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideChronoSyncServiceManagerFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ChronoSyncServiceManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideChronoSyncServiceManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideChronoSyncServiceManagerFactory(module);
  }

  public static ChronoSyncServiceManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideChronoSyncServiceManager(module);
  }

  public static ChronoSyncServiceManager proxyProvideChronoSyncServiceManager(
      ChronoDriveDaggerModule instance) {
    // A null return is converted into a NullPointerException with this message, so the binding
    // never yields null.
    return Preconditions.checkNotNull(instance.provideChronoSyncServiceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
