/*
 * Dagger Factory that builds a CartImpl and then sets its two manager fields from the providers
 * through CartImpl_MembersInjector. CartImpl's constructor also asks the DI component to inject
 * it, so an instance built here gets the managers by both paths, and the provider values are
 * written last.
 */
package com.lanlevio.edrive.manager.cart;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CartImpl_Factory implements Factory<CartImpl> {
  private final Provider<CartManager> mCartManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  public CartImpl_Factory(Provider<CartManager> mCartManagerProvider,
      Provider<UserManager> mUserManagerProvider) {
    this.mCartManagerProvider = mCartManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
  }

  @Override
  public CartImpl get() {
    return provideInstance(mCartManagerProvider, mUserManagerProvider);
  }

  public static CartImpl_Factory create(Provider<CartManager> mCartManagerProvider,
      Provider<UserManager> mUserManagerProvider) {
    return new CartImpl_Factory(mCartManagerProvider, mUserManagerProvider);
  }

  /**
   * Returns an instance on which only the constructor's own injection has run; no provider values
   * are written here.
   */
  public static CartImpl newCartImpl() {
    return new CartImpl();
  }

  public static CartImpl provideInstance(Provider<CartManager> mCartManagerProvider,
      Provider<UserManager> mUserManagerProvider) {
    CartImpl instance = new CartImpl();
    CartImpl_MembersInjector.injectMCartManager(instance, mCartManagerProvider.get());
    CartImpl_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    return instance;
  }
}
