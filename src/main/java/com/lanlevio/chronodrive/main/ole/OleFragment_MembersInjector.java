/*
 * Sets the one injected field of an OleFragment, its PlusManager, taking a value from the stored
 * provider on each injectMembers call. The static injectMPlusManager assigns a given manager
 * directly.
 */
package com.lanlevio.chronodrive.main.ole;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.plus.PlusManager;

import javax.inject.Provider;

public final class OleFragment_MembersInjector implements MembersInjector<OleFragment> {
  private final Provider<PlusManager> mPlusManagerProvider;

  public OleFragment_MembersInjector(Provider<PlusManager> mPlusManagerProvider) {
    this.mPlusManagerProvider = mPlusManagerProvider;
  }

  public static MembersInjector<OleFragment> create(Provider<PlusManager> mPlusManagerProvider) {
    return new OleFragment_MembersInjector(mPlusManagerProvider);
  }

  @Override
  public void injectMembers(OleFragment instance) {
    injectMPlusManager(instance, mPlusManagerProvider.get());
  }

  /**
   * Direct field write; a later call replaces the manager the fragment uses.
   */
  public static void injectMPlusManager(OleFragment instance, PlusManager mPlusManager) {
    instance.mPlusManager = mPlusManager;
  }
}
