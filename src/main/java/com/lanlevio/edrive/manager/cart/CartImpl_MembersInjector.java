/*
 * Dagger MembersInjector that writes a CartManager and a UserManager into the package-private
 * fields of a CartImpl, which is why it shares CartImpl's package. injectMembers calls each
 * provider's get once per call. The static helpers let CartImpl_Factory set the fields with values
 * it already holds.
 */
package com.lanlevio.edrive.manager.cart;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CartImpl_MembersInjector implements MembersInjector<CartImpl> {
  private final Provider<CartManager> mCartManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  public CartImpl_MembersInjector(Provider<CartManager> mCartManagerProvider,
      Provider<UserManager> mUserManagerProvider) {
    this.mCartManagerProvider = mCartManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
  }

  public static MembersInjector<CartImpl> create(Provider<CartManager> mCartManagerProvider,
      Provider<UserManager> mUserManagerProvider) {
    return new CartImpl_MembersInjector(mCartManagerProvider, mUserManagerProvider);
  }

  @Override
  public void injectMembers(CartImpl instance) {
    injectMCartManager(instance, mCartManagerProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
  }

  public static void injectMCartManager(CartImpl instance, CartManager mCartManager) {
    instance.mCartManager = mCartManager;
  }

  public static void injectMUserManager(CartImpl instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }
}
