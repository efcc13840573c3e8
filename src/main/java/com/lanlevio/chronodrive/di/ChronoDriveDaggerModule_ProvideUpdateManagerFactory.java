/*
 * Provides the UpdateManager through ChronoDriveDaggerModule.provideUpdateManager. A factory built
 * by create or by the constructor keeps one module, and each get goes through the static proxy
 * that performs the null check.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.xmlcat.UpdateManager;

public final class ChronoDriveDaggerModule_ProvideUpdateManagerFactory
    implements Factory<UpdateManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideUpdateManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public UpdateManager get() {
    // Each request runs the module method again; nothing is stored on this factory.
    return provideInstance(module);
  }

  public static UpdateManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideUpdateManager(module);
  }

  public static ChronoDriveDaggerModule_ProvideUpdateManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideUpdateManagerFactory(module);
  }

  public static UpdateManager proxyProvideUpdateManager(ChronoDriveDaggerModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideUpdateManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
