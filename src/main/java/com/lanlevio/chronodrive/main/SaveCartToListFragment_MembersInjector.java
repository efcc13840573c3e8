/*
 * Dagger members injector for SaveCartToListFragment. It keeps one provider, and when
 * injectMembers is called it fetches a ParcelableArrayListManager and assigns it to the fragment's
 * package-visible field. create only wraps the provider, so nothing is fetched until injection.
 */
package com.lanlevio.chronodrive.main;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveCartToListFragment_MembersInjector implements MembersInjector<SaveCartToListFragment> {
  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  public SaveCartToListFragment_MembersInjector(
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  public static MembersInjector<SaveCartToListFragment> create(
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new SaveCartToListFragment_MembersInjector(parcelableArrayListManagerProvider);
  }

  public static void injectParcelableArrayListManager(SaveCartToListFragment instance,
      ParcelableArrayListManager parcelableArrayListManager) {
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }

  @Override
  public void injectMembers(SaveCartToListFragment instance) {
    // The provider is asked again on each call, so repeated injection overwrites the field.
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }
}
