/*
 * Gives out the WarnManager by calling ChronoDriveDaggerModule.provideWarnManager. A factory made
 * with create holds one module, and get runs provideInstance and then the proxy, which checks the
 * result for null.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.WarnManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideWarnManagerFactory
    implements Factory<WarnManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideWarnManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public WarnManager get() {
    // The module is asked again on every call; any sharing of one WarnManager is left to the
    // module.
    return provideInstance(module);
  }

  public static WarnManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideWarnManager(module);
  }

  public static ChronoDriveDaggerModule_ProvideWarnManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideWarnManagerFactory(module);
  }

  public static WarnManager proxyProvideWarnManager(ChronoDriveDaggerModule instance) {
    // Null from the module stops here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideWarnManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
