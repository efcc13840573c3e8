/*
 * Provides CartManager objects by calling EdriveDaggerModule.provideCartManager each time get()
 * runs. The module reference is final and set once in the constructor, so one factory always talks
 * to the same module. The proxy guards against a null result by throwing.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.cart.CartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideCartManagerFactory implements Factory<CartManager> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideCartManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  /**
   * Two calls may return two different managers or the same one; that depends only on the module
   * method.
   */
  @Override public CartManager get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideCartManagerFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideCartManagerFactory(module);
  }

  public static CartManager provideInstance(EdriveDaggerModule module) {
    return proxyProvideCartManager(module);
  }

  public static CartManager proxyProvideCartManager(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCartManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
