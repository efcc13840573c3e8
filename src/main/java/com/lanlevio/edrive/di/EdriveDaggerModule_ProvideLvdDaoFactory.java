/*
 * Supplies LvdDao objects by calling EdriveDaggerModule.provideLvdDao whenever get() runs. It has
 * no state beyond the final module field and does no caching, so instance sharing depends entirely
 * on that module method. A null result throws NullPointerException.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.lvd.sql.LvdDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideLvdDaoFactory implements Factory<LvdDao> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideLvdDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public LvdDao get() {
    return provideInstance(module);
  }

  /**
   * Static shortcut for the constructor, binding the factory to this module.
   */
  public static EdriveDaggerModule_ProvideLvdDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideLvdDaoFactory(module);
  }

  public static LvdDao provideInstance(EdriveDaggerModule module) {
    return proxyProvideLvdDao(module);
  }

  public static LvdDao proxyProvideLvdDao(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLvdDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
