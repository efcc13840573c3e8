/*
 * Sets DuesFragment's one injected field. injectMembers asks the stored provider for a
 * ParcelableArrayListManager and writes it through the static setter, which can also be called on
 * its own.
 */
package com.lanlevio.chronodrive.main.dues;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DuesFragment_MembersInjector implements MembersInjector<DuesFragment> {
  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  public DuesFragment_MembersInjector(
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  public static MembersInjector<DuesFragment> create(
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new DuesFragment_MembersInjector(parcelableArrayListManagerProvider);
  }

  @Override
  public void injectMembers(DuesFragment instance) {
    // Must run before DuesFragment reads the manager in onCreate, or that field is still null.
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }

  public static void injectParcelableArrayListManager(DuesFragment instance,
      ParcelableArrayListManager parcelableArrayListManager) {
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
