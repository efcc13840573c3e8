/*
 * Supplies ChronoFavoriteManager by asking the held module through provideChronoFavoriteManager;
 * get(), provideInstance and proxyProvideChronoFavoriteManager form a straight chain ending in
 * that call. create() builds the factory around a given module.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;

public final class ChronoDriveDaggerModule_ProvideChronoFavoriteManagerFactory implements Factory<ChronoFavoriteManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideChronoFavoriteManagerFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ChronoFavoriteManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideChronoFavoriteManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideChronoFavoriteManagerFactory(module);
  }

  public static ChronoFavoriteManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideChronoFavoriteManager(module);
  }

  public static ChronoFavoriteManager proxyProvideChronoFavoriteManager(
      ChronoDriveDaggerModule instance) {
    // Rejects a null from the module with NullPointerException and this message, keeping the
    // binding non-null for every consumer.
    return Preconditions.checkNotNull(instance.provideChronoFavoriteManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
