/*
 * Supplies the CartManager binding, which comes from ChronoDriveDaggerModule.providerChronoCart.
 * get calls provideInstance, which calls the proxy method that reads the module and checks the
 * result for null.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.cart.CartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProviderChronoCartFactory
    implements Factory<CartManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProviderChronoCartFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public CartManager get() {
    // No instance is kept here, so the module's providerChronoCart runs on every get.
    return provideInstance(module);
  }

  public static CartManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProviderChronoCart(module);
  }

  public static ChronoDriveDaggerModule_ProviderChronoCartFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProviderChronoCartFactory(module);
  }

  public static CartManager proxyProviderChronoCart(ChronoDriveDaggerModule instance) {
    // A null CartManager from the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.providerChronoCart(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
