/*
 * Exposes EdriveDaggerModule.provideShelvesDao as a Factory<ShelvesDao>, routing get() through the
 * static provideInstance and proxy methods to the module.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideShelvesDaoFactory implements Factory<ShelvesDao> {
  private final EdriveDaggerModule module;

  /**
   * The module is stored without a null check; a null module fails only later, with a
   * NullPointerException when get() calls into it.
   */
  public EdriveDaggerModule_ProvideShelvesDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideShelvesDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideShelvesDaoFactory(module);
  }

  public static ShelvesDao provideInstance(EdriveDaggerModule module) {
    return proxyProvideShelvesDao(module);
  }

  public static ShelvesDao proxyProvideShelvesDao(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideShelvesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShelvesDao get() {
    return provideInstance(module);
  }
}
