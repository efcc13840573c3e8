/*
 * Produces a ProductCache for injection by delegating to the module's provideProductCachetCache
 * method and refusing a null result.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.ProductCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideProductCachetCacheFactory implements Factory<ProductCache> {
  /**
   * Final reference captured at construction; every lookup goes through this same module.
   */
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideProductCachetCacheFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ProductCache get() {
    return provideInstance(module);
  }

  /**
   * Static creation path, equivalent to calling the constructor with the same module.
   */
  public static ChronoDriveDaggerModule_ProvideProductCachetCacheFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideProductCachetCacheFactory(module);
  }

  public static ProductCache provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideProductCachetCache(module);
  }

  public static ProductCache proxyProvideProductCachetCache(ChronoDriveDaggerModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException rather than letting
    // null reach the injection site.
    return Preconditions.checkNotNull(
        instance.provideProductCachetCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
