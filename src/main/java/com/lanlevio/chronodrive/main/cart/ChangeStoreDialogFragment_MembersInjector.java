/*
 * Sets the CartManager field of a ChangeStoreDialogFragment from a Provider. injectMembers asks
 * the provider for a value on each call and hands it to the static setter, which writes the
 * package-private field directly.
 */
package com.lanlevio.chronodrive.main.cart;

import com.lanlevio.edrive.manager.cart.CartManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeStoreDialogFragment_MembersInjector implements MembersInjector<ChangeStoreDialogFragment> {
  private final Provider<CartManager> mCartManagerProvider;

  public ChangeStoreDialogFragment_MembersInjector(Provider<CartManager> mCartManagerProvider) {
    this.mCartManagerProvider = mCartManagerProvider;
  }

  public static MembersInjector<ChangeStoreDialogFragment> create(
      Provider<CartManager> mCartManagerProvider) {
    return new ChangeStoreDialogFragment_MembersInjector(mCartManagerProvider);
  }

  @Override
  public void injectMembers(ChangeStoreDialogFragment instance) {
    injectMCartManager(instance, mCartManagerProvider.get());
  }

  /**
   * Lets callers set the field without a Provider; this works only because mCartManager is not
   * private.
   */
  public static void injectMCartManager(ChangeStoreDialogFragment instance,
      CartManager mCartManager) {
    instance.mCartManager = mCartManager;
  }
}
