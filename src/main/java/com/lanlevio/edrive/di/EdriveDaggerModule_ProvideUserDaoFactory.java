/*
 * Exposes EdriveDaggerModule.provideUserDao as a Factory<UserDao>. get() runs through
 * provideInstance and proxyProvideUserDao to the module.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.user.sql.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideUserDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideUserDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideUserDaoFactory(module);
  }

  public static UserDao provideInstance(EdriveDaggerModule module) {
    return proxyProvideUserDao(module);
  }

  public static UserDao proxyProvideUserDao(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideUserDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserDao get() {
    // The dao is fetched from the module on every call and is not stored, so the factory itself
    // adds no caching or reuse.
    return provideInstance(module);
  }
}
