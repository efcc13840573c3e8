/*
 * Turns EdriveDaggerModule.provideStoreDao into a Factory<StoreDao>, passing get() through
 * provideInstance to the proxy method that calls the module.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.store.sql.StoreDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideStoreDaoFactory implements Factory<StoreDao> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideStoreDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideStoreDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideStoreDaoFactory(module);
  }

  public static StoreDao provideInstance(EdriveDaggerModule module) {
    return proxyProvideStoreDao(module);
  }

  public static StoreDao proxyProvideStoreDao(EdriveDaggerModule instance) {
    // checkNotNull returns the dao unchanged when it is non-null and otherwise throws a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideStoreDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoreDao get() {
    return provideInstance(module);
  }
}
