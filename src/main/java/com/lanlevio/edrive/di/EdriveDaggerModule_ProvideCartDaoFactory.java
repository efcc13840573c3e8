/*
 * Supplies CartDao objects by delegating to EdriveDaggerModule.provideCartDao on each request. The
 * factory holds nothing but the module, so it adds no state or caching of its own. Any reuse of
 * one CartDao across callers must come from the module method.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.cart.sql.CartDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideCartDaoFactory implements Factory<CartDao> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideCartDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public CartDao get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideCartDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideCartDaoFactory(module);
  }

  public static CartDao provideInstance(EdriveDaggerModule module) {
    return proxyProvideCartDao(module);
  }

  /**
   * Fails with NullPointerException rather than returning null.
   */
  public static CartDao proxyProvideCartDao(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCartDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
