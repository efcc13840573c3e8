/*
 * Hands out a PlusManager obtained from the module, passing through get, provideInstance and the
 * proxy method in that order and failing fast on null.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.plus.PlusManager;

public final class ChronoDriveDaggerModule_ProvidePlusManagerFactory implements Factory<PlusManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvidePlusManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public PlusManager get() {
    // Nothing is cached here: every get() asks the module again, so whether one instance is shared
    // is up to the module.
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvidePlusManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvidePlusManagerFactory(module);
  }

  public static PlusManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvidePlusManager(module);
  }

  public static PlusManager proxyProvidePlusManager(ChronoDriveDaggerModule instance) {
    // A null from providePlusManager raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.providePlusManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
