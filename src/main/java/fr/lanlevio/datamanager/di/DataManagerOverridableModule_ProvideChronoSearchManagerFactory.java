/*
 * Supplies a ChronoSearchManager for Dagger from the module's provideChronoSearchManager. get()
 * delegates to provideInstance and then to proxyProvideChronoSearchManager, which turns a null
 * result into an exception.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;

public final class DataManagerOverridableModule_ProvideChronoSearchManagerFactory implements Factory<ChronoSearchManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideChronoSearchManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public ChronoSearchManager get() {
    // Nothing is cached, so every get() reaches the module method again.
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideChronoSearchManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideChronoSearchManagerFactory(module);
  }

  public static ChronoSearchManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideChronoSearchManager(module);
  }

  public static ChronoSearchManager proxyProvideChronoSearchManager(
      DataManagerOverridableModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideChronoSearchManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
