/*
 * Hands out Config by calling EdriveDaggerModule.provideConfig on every get(), keeping no state
 * beyond the module. Because this class implements Factory<Config>, it can serve as the
 * Provider<Config> that the database manager factory expects.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.globals.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideConfigFactory implements Factory<Config> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideConfigFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public Config get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideConfigFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideConfigFactory(module);
  }

  public static Config provideInstance(EdriveDaggerModule module) {
    return proxyProvideConfig(module);
  }

  /**
   * A null config throws NullPointerException here instead of reaching callers.
   */
  public static Config proxyProvideConfig(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
