/*
 * Provides ChronoUserManager by calling the module's provideChronoUserManager on every get(), with
 * the lookup running through provideInstance and then proxyProvideChronoUserManager.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.users.ChronoUserManager;

public final class ChronoDriveDaggerModule_ProvideChronoUserManagerFactory implements Factory<ChronoUserManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideChronoUserManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ChronoUserManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideChronoUserManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideChronoUserManagerFactory(module);
  }

  public static ChronoUserManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideChronoUserManager(module);
  }

  public static ChronoUserManager proxyProvideChronoUserManager(ChronoDriveDaggerModule instance) {
    // A null user manager from the module is rejected with NullPointerException and this message;
    // a non-null one is returned as is.
    return Preconditions.checkNotNull(instance.provideChronoUserManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
