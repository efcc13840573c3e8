/*
 * Makes the module's LocalBroadcastManager available as a Factory. It has no dependencies beyond
 * the module, so get passes through provideInstance and proxyProvideLocalBroadcastManager to
 * provideLocalBroadcastManager on each call. Nothing is kept here, so whether callers share one
 * instance depends on the module.
 */
package com.lanlevio.chronodrive.di;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public LocalBroadcastManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory(module);
  }

  public static LocalBroadcastManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideLocalBroadcastManager(module);
  }

  public static LocalBroadcastManager proxyProvideLocalBroadcastManager(
      ChronoDriveDaggerModule instance) {
    // A null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideLocalBroadcastManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
