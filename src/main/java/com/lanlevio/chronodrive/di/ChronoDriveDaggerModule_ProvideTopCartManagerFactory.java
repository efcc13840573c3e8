/*
 * Hands the ChronoDrive Dagger graph a TopCartManager by asking the stored ChronoDriveDaggerModule
 * for one each time it is requested. The call runs get, then provideInstance, then
 * proxyProvideTopCartManager, and ends in a null check.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.topcart.TopCartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideTopCartManagerFactory
    implements Factory<TopCartManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideTopCartManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public TopCartManager get() {
    // No instance is cached here, so every get calls the module's provideTopCartManager again.
    return provideInstance(module);
  }

  public static TopCartManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideTopCartManager(module);
  }

  public static ChronoDriveDaggerModule_ProvideTopCartManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideTopCartManagerFactory(module);
  }

  public static TopCartManager proxyProvideTopCartManager(ChronoDriveDaggerModule instance) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of passing null on.
    return Preconditions.checkNotNull(
        instance.provideTopCartManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
