/*
 * Supplies the TopCartDao returned by EdriveDaggerModule.provideTopCartDao, routing get() through
 * provideInstance and the null-checking proxy method.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideTopCartDaoFactory implements Factory<TopCartDao> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideTopCartDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideTopCartDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideTopCartDaoFactory(module);
  }

  /**
   * This static entry takes the module as an argument, so it works without a factory instance. It
   * gives the same result as get() on a factory built with that module.
   */
  public static TopCartDao provideInstance(EdriveDaggerModule module) {
    return proxyProvideTopCartDao(module);
  }

  public static TopCartDao proxyProvideTopCartDao(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideTopCartDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TopCartDao get() {
    return provideInstance(module);
  }
}
