/*
 * Fills the context and cartManager fields of an AddProductsDelegateV2 from providers stored at
 * construction. Its static inject methods assign the package-private fields directly, so they can
 * be called without building an injector.
 */
package com.lanlevio.edrive.manager.cart.delegate;

import android.content.Context;

import com.lanlevio.edrive.manager.cart.CartManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AddProductsDelegateV2_MembersInjector implements MembersInjector<AddProductsDelegateV2> {
  private final Provider<Context> contextProvider;

  private final Provider<CartManager> cartManagerProvider;

  public AddProductsDelegateV2_MembersInjector(
      Provider<Context> contextProvider, Provider<CartManager> cartManagerProvider) {
    this.contextProvider = contextProvider;
    this.cartManagerProvider = cartManagerProvider;
  }

  public static MembersInjector<AddProductsDelegateV2> create(
      Provider<Context> contextProvider, Provider<CartManager> cartManagerProvider) {
    return new AddProductsDelegateV2_MembersInjector(contextProvider, cartManagerProvider);
  }

  /**
   * Each provider's get() runs once per call, so whether instances share a Context or CartManager
   * depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(AddProductsDelegateV2 instance) {
    injectContext(instance, contextProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
  }

  public static void injectContext(AddProductsDelegateV2 instance, Context context) {
    instance.context = context;
  }

  public static void injectCartManager(AddProductsDelegateV2 instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }
}
