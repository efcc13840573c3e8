/*
 * Supplies a ChronoTopCartManager for Dagger from the module's no-argument
 * provideChronoTopCartManager. get() forwards through provideInstance to
 * proxyProvideChronoTopCartManager, which rejects a null result.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

public final class DataManagerOverridableModule_ProvideChronoTopCartManagerFactory implements Factory<ChronoTopCartManager> {
  /**
   * This is the only state: the module whose provideChronoTopCartManager is called on each get(),
   * and it is never replaced after construction.
   */
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideChronoTopCartManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public ChronoTopCartManager get() {
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideChronoTopCartManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideChronoTopCartManagerFactory(module);
  }

  public static ChronoTopCartManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideChronoTopCartManager(module);
  }

  public static ChronoTopCartManager proxyProvideChronoTopCartManager(
      DataManagerOverridableModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChronoTopCartManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
