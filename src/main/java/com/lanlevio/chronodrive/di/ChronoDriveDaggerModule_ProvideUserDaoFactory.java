/*
 * Supplies UserDao from ChronoDriveDaggerModule.provideUserDao. get delegates to provideInstance,
 * which delegates to the proxy, where the module is called and its result is checked for null.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.user.sql.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideUserDaoFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public UserDao get() {
    // Not cached: two get calls make two calls to the module's provideUserDao.
    return provideInstance(module);
  }

  public static UserDao provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideUserDao(module);
  }

  public static ChronoDriveDaggerModule_ProvideUserDaoFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideUserDaoFactory(module);
  }

  public static UserDao proxyProvideUserDao(ChronoDriveDaggerModule instance) {
    // A null return is rejected with NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideUserDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
