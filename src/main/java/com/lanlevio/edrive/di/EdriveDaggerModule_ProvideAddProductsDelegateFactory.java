/*
 * Hands out AddProductsDelegate instances taken from
 * EdriveDaggerModule.provideAddProductsDelegate. The module is captured once at construction, and
 * create() is a static shortcut for the constructor. get(), provideInstance and the proxy form a
 * chain that ends in a null check on the module's result.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideAddProductsDelegateFactory
    implements Factory<AddProductsDelegate> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideAddProductsDelegateFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public AddProductsDelegate get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideAddProductsDelegateFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideAddProductsDelegateFactory(module);
  }

  public static AddProductsDelegate provideInstance(EdriveDaggerModule module) {
    return proxyProvideAddProductsDelegate(module);
  }

  /**
   * A null from the module method is not returned; it throws NullPointerException carrying the
   * message below.
   */
  public static AddProductsDelegate proxyProvideAddProductsDelegate(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAddProductsDelegate(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
