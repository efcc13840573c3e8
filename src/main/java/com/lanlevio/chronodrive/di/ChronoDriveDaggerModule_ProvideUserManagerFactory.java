/*
 * Supplies UserManager by delegating to ChronoDriveDaggerModule.provideUserManager. The factory's
 * only state is the module passed at construction, and both get and the static provideInstance end
 * in the null-checking proxy.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideUserManagerFactory
    implements Factory<UserManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideUserManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public UserManager get() {
    // Each get calls back into the module; this object keeps no instance of its own.
    return provideInstance(module);
  }

  public static UserManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideUserManager(module);
  }

  public static ChronoDriveDaggerModule_ProvideUserManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideUserManagerFactory(module);
  }

  public static UserManager proxyProvideUserManager(ChronoDriveDaggerModule instance) {
    // Throws NullPointerException with this message if provideUserManager returns null.
    return Preconditions.checkNotNull(
        instance.provideUserManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
