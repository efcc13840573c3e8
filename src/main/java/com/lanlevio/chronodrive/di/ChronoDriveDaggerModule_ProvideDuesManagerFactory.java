/*
 * Exposes the result of the module's provideDuesManager as a Factory. Each get call walks through
 * provideInstance and proxyProvideDuesManager and calls the module again, and the only state kept
 * is the module reference set at construction.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.dues.DuesManager;

public final class ChronoDriveDaggerModule_ProvideDuesManagerFactory implements Factory<DuesManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideDuesManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public DuesManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideDuesManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideDuesManagerFactory(module);
  }

  public static DuesManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideDuesManager(module);
  }

  public static DuesManager proxyProvideDuesManager(ChronoDriveDaggerModule instance) {
    // checkNotNull either returns the manager unchanged or throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideDuesManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
