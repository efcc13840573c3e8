/*
 * Delivers the StoreManager from EdriveDaggerModule.provideStoreManager. get(), provideInstance
 * and proxyProvideStoreManager each forward to the next until the module is called.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.store.StoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideStoreManagerFactory implements Factory<StoreManager> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideStoreManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  /**
   * create and the public constructor do the same thing: both keep the given module, without
   * checking it, and every later get() uses that module.
   */
  public static EdriveDaggerModule_ProvideStoreManagerFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideStoreManagerFactory(module);
  }

  public static StoreManager provideInstance(EdriveDaggerModule module) {
    return proxyProvideStoreManager(module);
  }

  public static StoreManager proxyProvideStoreManager(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideStoreManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoreManager get() {
    return provideInstance(module);
  }
}
