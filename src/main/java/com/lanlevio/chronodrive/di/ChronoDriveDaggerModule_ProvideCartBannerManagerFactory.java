/*
 * Binds MonetisationManager to the value of the module's provideCartBannerManager, so the type
 * produced and the module method name differ. get() runs provideInstance and then
 * proxyProvideCartBannerManager, calling the module afresh each time.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;

public final class ChronoDriveDaggerModule_ProvideCartBannerManagerFactory implements Factory<MonetisationManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideCartBannerManagerFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public MonetisationManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideCartBannerManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideCartBannerManagerFactory(module);
  }

  public static MonetisationManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideCartBannerManager(module);
  }

  public static MonetisationManager proxyProvideCartBannerManager(
      ChronoDriveDaggerModule instance) {
    // When provideCartBannerManager returns null, checkNotNull throws NullPointerException with
    // the given message instead of returning.
    return Preconditions.checkNotNull(instance.provideCartBannerManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
