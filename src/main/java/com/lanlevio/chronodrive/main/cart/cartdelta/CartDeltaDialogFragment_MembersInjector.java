/*
 * Sets the ParcelableArrayListManager field of a CartDeltaDialogFragment, taking one value from
 * the provider on each injectMembers call.
 */
package com.lanlevio.chronodrive.main.cart.cartdelta;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartDeltaDialogFragment_MembersInjector implements MembersInjector<CartDeltaDialogFragment> {
  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  public CartDeltaDialogFragment_MembersInjector(
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  public static MembersInjector<CartDeltaDialogFragment> create(
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new CartDeltaDialogFragment_MembersInjector(parcelableArrayListManagerProvider);
  }

  @Override
  public void injectMembers(CartDeltaDialogFragment instance) {
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }

  /**
   * Direct field assignment, which works because the field is package-visible and this class
   * shares its package.
   */
  public static void injectParcelableArrayListManager(CartDeltaDialogFragment instance,
      ParcelableArrayListManager parcelableArrayListManager) {
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
