/*
 * Hands out the TopCartManager from EdriveDaggerModule.provideTopCartManager. get() calls
 * provideInstance, which calls the proxy, which calls the module and null-checks its result.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.topcart.TopCartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideTopCartManagerFactory implements Factory<TopCartManager> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideTopCartManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideTopCartManagerFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideTopCartManagerFactory(module);
  }

  public static TopCartManager provideInstance(EdriveDaggerModule module) {
    return proxyProvideTopCartManager(module);
  }

  public static TopCartManager proxyProvideTopCartManager(EdriveDaggerModule instance) {
    // A null TopCartManager from the module is turned into a NullPointerException here, so each
    // get() that returns yields a non-null manager.
    return Preconditions.checkNotNull(instance.provideTopCartManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TopCartManager get() {
    return provideInstance(module);
  }
}
