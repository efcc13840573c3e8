/*
 * Supplies AddProductsAction objects by asking the wrapped EdriveDaggerModule for one through
 * provideAddProductsAction. get() goes through provideInstance to the proxy method, which rejects
 * a null result, so callers receive either a non-null action or a NullPointerException.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideAddProductsActionFactory
    implements Factory<AddProductsAction> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideAddProductsActionFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here: every call reaches the module method again, so whether callers share
   * one action depends only on that method.
   */
  @Override public AddProductsAction get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideAddProductsActionFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideAddProductsActionFactory(module);
  }

  public static AddProductsAction provideInstance(EdriveDaggerModule module) {
    return proxyProvideAddProductsAction(module);
  }

  public static AddProductsAction proxyProvideAddProductsAction(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAddProductsAction(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
