/*
 * Resolves a StoreManager by calling the module's provideStoreManager through a chain of get,
 * provideInstance and the proxy method, rejecting null.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.store.StoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideStoreManagerFactory implements Factory<StoreManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideStoreManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public StoreManager get() {
    // No memo is kept, so two get calls mean two module calls.
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideStoreManagerFactory create(
      ChronoDriveDaggerModule module) {
    // Static alternative to the constructor; the module passed in becomes the delegation target.
    return new ChronoDriveDaggerModule_ProvideStoreManagerFactory(module);
  }

  public static StoreManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideStoreManager(module);
  }

  public static StoreManager proxyProvideStoreManager(ChronoDriveDaggerModule instance) {
    // Null here ends in NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideStoreManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
