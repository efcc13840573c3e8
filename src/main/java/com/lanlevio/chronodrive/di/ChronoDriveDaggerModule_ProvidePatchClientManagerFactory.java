/*
 * Exposes the module's PatchClientManager as a Factory with no other dependencies. create and the
 * constructor store the module. Each get walks through provideInstance and
 * proxyProvidePatchClientManager to call providePatchClientManager again, and nothing is stored
 * between calls.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.patchclient.PatchClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvidePatchClientManagerFactory implements Factory<PatchClientManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvidePatchClientManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public PatchClientManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvidePatchClientManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvidePatchClientManagerFactory(module);
  }

  public static PatchClientManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvidePatchClientManager(module);
  }

  public static PatchClientManager proxyProvidePatchClientManager(
      ChronoDriveDaggerModule instance) {
    // A null PatchClientManager from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePatchClientManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
