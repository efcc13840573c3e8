/*
 * Builds a ChronoSyncServiceManager for Dagger from the module's provideChronoSyncServiceManager,
 * which needs a Context taken from the injected provider. get() runs provideInstance, which
 * resolves the Context and passes it on to proxyProvideChronoSyncServiceManager, where a null
 * result is rejected.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManager;

import javax.inject.Provider;

public final class DataManagerOverridableModule_ProvideChronoSyncServiceManagerFactory implements Factory<ChronoSyncServiceManager> {
  private final DataManagerOverridableModule module;

  private final Provider<Context> contextProvider;

  public DataManagerOverridableModule_ProvideChronoSyncServiceManagerFactory(
      DataManagerOverridableModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChronoSyncServiceManager get() {
    // No ChronoSyncServiceManager is stored, so each call fetches the Context again and asks the
    // module anew.
    return provideInstance(module, contextProvider);
  }

  public static DataManagerOverridableModule_ProvideChronoSyncServiceManagerFactory create(
      DataManagerOverridableModule module, Provider<Context> contextProvider) {
    return new DataManagerOverridableModule_ProvideChronoSyncServiceManagerFactory(module, contextProvider);
  }

  public static ChronoSyncServiceManager provideInstance(DataManagerOverridableModule module,
      Provider<Context> contextProvider) {
    return proxyProvideChronoSyncServiceManager(module, contextProvider.get());
  }

  public static ChronoSyncServiceManager proxyProvideChronoSyncServiceManager(
      DataManagerOverridableModule instance, Context context) {
    // Preconditions.checkNotNull throws a NullPointerException with this message instead of
    // returning a null from the module.
    return Preconditions.checkNotNull(instance.provideChronoSyncServiceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
