/*
 * Supplies an AppRatingManager to the Dagger graph by asking the held ChronoDriveDaggerModule for
 * one on every get(). get() passes through provideInstance to proxyProvideAppRatingManager, and
 * the static forms let callers do the same lookup with only a module, without a factory instance.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;

public final class ChronoDriveDaggerModule_ProvideAppRatingManagerFactory implements Factory<AppRatingManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideAppRatingManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public AppRatingManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideAppRatingManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideAppRatingManagerFactory(module);
  }

  public static AppRatingManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideAppRatingManager(module);
  }

  public static AppRatingManager proxyProvideAppRatingManager(ChronoDriveDaggerModule instance) {
    // A null from the module becomes a NullPointerException carrying this message, so consumers
    // never receive null.
    return Preconditions.checkNotNull(instance.provideAppRatingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
