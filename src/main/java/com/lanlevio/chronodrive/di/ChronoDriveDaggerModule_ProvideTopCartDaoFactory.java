/*
 * Supplies a TopCartDao for injection by delegating to the module's provideTopCartDao each time
 * and refusing a null result.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideTopCartDaoFactory implements Factory<TopCartDao> {
  /**
   * Set once at construction and never reassigned.
   */
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideTopCartDaoFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public TopCartDao get() {
    // Delegates to the static chain, so this path and provideInstance behave the same.
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideTopCartDaoFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideTopCartDaoFactory(module);
  }

  public static TopCartDao provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideTopCartDao(module);
  }

  public static TopCartDao proxyProvideTopCartDao(ChronoDriveDaggerModule instance) {
    // A null DAO from the module surfaces here as NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideTopCartDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
