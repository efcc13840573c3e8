/*
 * Hands Dagger the PatchClientManager produced by EdriveDaggerModule.providePatchClientManager(),
 * either through Factory.get() on a stored module or through static methods that take the module
 * as a parameter. In each path a null result throws NullPointerException.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.patchclient.PatchClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvidePatchClientManagerFactory
    implements Factory<PatchClientManager> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvidePatchClientManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public PatchClientManager get() {
    // Because nothing is cached, repeated get() calls repeat the module call; whether one manager
    // is shared depends on the module method.
    return Preconditions.checkNotNull(
        module.providePatchClientManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvidePatchClientManagerFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvidePatchClientManagerFactory(module);
  }

  /**
   * Follows the same route as get(), but without a factory object.
   */
  public static PatchClientManager provideInstance(EdriveDaggerModule module) {
    return proxyProvidePatchClientManager(module);
  }

  /** Proxies {@link EdriveDaggerModule#providePatchClientManager()}. */
  public static PatchClientManager proxyProvidePatchClientManager(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.providePatchClientManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
