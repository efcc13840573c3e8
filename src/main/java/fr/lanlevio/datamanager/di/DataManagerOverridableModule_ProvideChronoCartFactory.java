/*
 * Supplies a CartManager for Dagger from the module's provideChronoCart. get() forwards through
 * provideInstance to proxyProvideChronoCart, where a null result is rejected.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.cart.CartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideChronoCartFactory implements Factory<CartManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideChronoCartFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public CartManager get() {
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideChronoCartFactory create(
      DataManagerOverridableModule module) {
    // Each create call returns a new factory bound to the given module, and behaves exactly like
    // the constructor.
    return new DataManagerOverridableModule_ProvideChronoCartFactory(module);
  }

  public static CartManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideChronoCart(module);
  }

  public static CartManager proxyProvideChronoCart(DataManagerOverridableModule instance) {
    // A null module result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChronoCart(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
