/*
 * Supplies AddProductsDelegateV2 through EdriveDaggerModule.provideAddProductsDelegateV2. It is
 * separate from the AddProductsDelegate factory because the two are distinct types served by
 * distinct module methods. Each get() passes through provideInstance into the static proxy, which
 * enforces a non-null result.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegateV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideAddProductsDelegateV2Factory
    implements Factory<AddProductsDelegateV2> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideAddProductsDelegateV2Factory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public AddProductsDelegateV2 get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideAddProductsDelegateV2Factory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideAddProductsDelegateV2Factory(module);
  }

  public static AddProductsDelegateV2 provideInstance(EdriveDaggerModule module) {
    return proxyProvideAddProductsDelegateV2(module);
  }

  /**
   * Static and taking the module as an argument, so code that holds a module can get an instance
   * without building a factory object.
   */
  public static AddProductsDelegateV2 proxyProvideAddProductsDelegateV2(
      EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAddProductsDelegateV2(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
