/*
 * Delivers the UserManager built by EdriveDaggerModule.provideUserManager. get() passes through
 * provideInstance to the proxy, which calls the module and null-checks the result.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideUserManagerFactory implements Factory<UserManager> {
  private final EdriveDaggerModule module;

  /**
   * The module is kept as given and used by every get(); a null module surfaces only on the first
   * get(), as a NullPointerException.
   */
  public EdriveDaggerModule_ProvideUserManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideUserManagerFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideUserManagerFactory(module);
  }

  public static UserManager provideInstance(EdriveDaggerModule module) {
    return proxyProvideUserManager(module);
  }

  public static UserManager proxyProvideUserManager(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideUserManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserManager get() {
    return provideInstance(module);
  }
}
