/*
 * Fills the single injected CartManager field of a RemoveFromCartDecorator, either from the stored
 * provider in injectMembers or from a given value in the static injectMCartManager.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator;

import com.lanlevio.edrive.manager.cart.CartManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveFromCartDecorator_MembersInjector
    implements MembersInjector<RemoveFromCartDecorator> {
  private final Provider<CartManager> mCartManagerProvider;

  public RemoveFromCartDecorator_MembersInjector(Provider<CartManager> mCartManagerProvider) {
    this.mCartManagerProvider = mCartManagerProvider;
  }

  public static MembersInjector<RemoveFromCartDecorator> create(
      Provider<CartManager> mCartManagerProvider) {
    return new RemoveFromCartDecorator_MembersInjector(mCartManagerProvider);
  }

  /**
   * The provider is asked for a value each time an instance is injected.
   */
  @Override
  public void injectMembers(RemoveFromCartDecorator instance) {
    instance.mCartManager = mCartManagerProvider.get();
  }

  public static void injectMCartManager(
      RemoveFromCartDecorator instance, CartManager mCartManager) {
    instance.mCartManager = mCartManager;
  }
}
