/*
 * Fills the context and cartManager fields of an AddProductsDelegateV1 from two providers held
 * since construction. The static inject methods write the fields directly, so the same assignments
 * can be made without an injector instance.
 */
package com.lanlevio.edrive.manager.cart.delegate;

import android.content.Context;

import com.lanlevio.edrive.manager.cart.CartManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AddProductsDelegateV1_MembersInjector implements MembersInjector<AddProductsDelegateV1> {
  private final Provider<Context> contextProvider;

  private final Provider<CartManager> cartManagerProvider;

  public AddProductsDelegateV1_MembersInjector(
      Provider<Context> contextProvider, Provider<CartManager> cartManagerProvider) {
    this.contextProvider = contextProvider;
    this.cartManagerProvider = cartManagerProvider;
  }

  public static MembersInjector<AddProductsDelegateV1> create(
      Provider<Context> contextProvider, Provider<CartManager> cartManagerProvider) {
    return new AddProductsDelegateV1_MembersInjector(contextProvider, cartManagerProvider);
  }

  /**
   * Each get() runs once per call, so sharing of Context or CartManager between instances depends
   * on the providers' scoping.
   */
  @Override
  public void injectMembers(AddProductsDelegateV1 instance) {
    injectContext(instance, contextProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
  }

  /**
   * Can reach the protected field because both classes share a package.
   */
  public static void injectContext(AddProductsDelegateV1 instance, Context context) {
    instance.context = context;
  }

  public static void injectCartManager(AddProductsDelegateV1 instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }
}
