/*
 * Supplies a ChronoFavoriteManager for Dagger by calling the module's
 * provideChronoFavoriteManager. get() passes through provideInstance to
 * proxyProvideChronoFavoriteManager, where a null result is rejected.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;

public final class DataManagerOverridableModule_ProvideChronoFavoriteManagerFactory implements Factory<ChronoFavoriteManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideChronoFavoriteManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public ChronoFavoriteManager get() {
    // The factory caches nothing, so repeated get() calls each invoke the module method, and any
    // sharing of one instance must come from the module method or from whatever wraps this
    // factory.
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideChronoFavoriteManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideChronoFavoriteManagerFactory(module);
  }

  public static ChronoFavoriteManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideChronoFavoriteManager(module);
  }

  public static ChronoFavoriteManager proxyProvideChronoFavoriteManager(
      DataManagerOverridableModule instance) {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideChronoFavoriteManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
