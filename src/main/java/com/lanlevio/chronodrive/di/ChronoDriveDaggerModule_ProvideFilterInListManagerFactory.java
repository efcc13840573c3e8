/*
 * Provides the FilterInListManager returned by the module's provideFilterInListManager and needs
 * no other dependency. The static create method and the constructor both just store the module. On
 * every call, get then delegates through provideInstance to proxyProvideFilterInListManager, with
 * no caching.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.main.product.FilterInListManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideFilterInListManagerFactory implements Factory<FilterInListManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideFilterInListManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public FilterInListManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideFilterInListManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideFilterInListManagerFactory(module);
  }

  public static FilterInListManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideFilterInListManager(module);
  }

  public static FilterInListManager proxyProvideFilterInListManager(
      ChronoDriveDaggerModule instance) {
    // Fails with a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideFilterInListManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
