/*
 * Yields Cart instances from EdriveDaggerModule.provideCart. get() forwards to the static
 * provideInstance, which forwards to the proxy. The static pair can therefore be called with just
 * a module, while get() serves callers that hold the factory as a Provider.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.cart.Cart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideCartFactory implements Factory<Cart> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideCartFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public Cart get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideCartFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideCartFactory(module);
  }

  public static Cart provideInstance(EdriveDaggerModule module) {
    return proxyProvideCart(module);
  }

  /**
   * A null from provideCart becomes a NullPointerException with the message below.
   */
  public static Cart proxyProvideCart(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCart(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
