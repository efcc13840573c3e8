/*
 * Supplies a MonetisationManager for Dagger from the module's provideCartBannerManager, which
 * takes no arguments. get() passes through provideInstance to proxyProvideCartBannerManager, which
 * refuses a null result.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;

public final class DataManagerOverridableModule_ProvideCartBannerManagerFactory implements Factory<MonetisationManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideCartBannerManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public MonetisationManager get() {
    // No instance is kept here, so each get() calls the module method again.
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideCartBannerManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideCartBannerManagerFactory(module);
  }

  public static MonetisationManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideCartBannerManager(module);
  }

  public static MonetisationManager proxyProvideCartBannerManager(
      DataManagerOverridableModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideCartBannerManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
