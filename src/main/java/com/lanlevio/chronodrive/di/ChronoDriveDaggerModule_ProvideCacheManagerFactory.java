/*
 * Yields the CacheManager bound in ChronoDriveDaggerModule: get() calls provideInstance, which
 * calls proxyProvideCacheManager, which asks the module. create() is a static shorthand for the
 * constructor.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.xmlcat.CacheManager;

public final class ChronoDriveDaggerModule_ProvideCacheManagerFactory implements Factory<CacheManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideCacheManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public CacheManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideCacheManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideCacheManagerFactory(module);
  }

  public static CacheManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideCacheManager(module);
  }

  public static CacheManager proxyProvideCacheManager(ChronoDriveDaggerModule instance) {
    // Null is rejected here with a NullPointerException, so the non-null binding holds for every
    // caller.
    return Preconditions.checkNotNull(instance.provideCacheManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
