/*
 * Builds a CacheManager for Dagger by handing a Context, taken from the injected provider, to the
 * module's provideCacheManager. get() runs through provideInstance, which resolves the Context,
 * then through proxyProvideCacheManager, which rejects a null result.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.xmlcat.CacheManager;

import javax.inject.Provider;

public final class DataManagerOverridableModule_ProvideCacheManagerFactory implements Factory<CacheManager> {
  private final DataManagerOverridableModule module;

  private final Provider<Context> contextProvider;

  public DataManagerOverridableModule_ProvideCacheManagerFactory(DataManagerOverridableModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheManager get() {
    return provideInstance(module, contextProvider);
  }

  public static DataManagerOverridableModule_ProvideCacheManagerFactory create(
      DataManagerOverridableModule module, Provider<Context> contextProvider) {
    return new DataManagerOverridableModule_ProvideCacheManagerFactory(module, contextProvider);
  }

  public static CacheManager provideInstance(DataManagerOverridableModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched on every call, not at construction, and nothing is cached here, so
    // each get() asks the module again.
    return proxyProvideCacheManager(module, contextProvider.get());
  }

  public static CacheManager proxyProvideCacheManager(DataManagerOverridableModule instance,
      Context context) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCacheManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
