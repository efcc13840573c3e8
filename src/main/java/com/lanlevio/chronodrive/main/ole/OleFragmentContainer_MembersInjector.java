/*
 * Fills the two injected fields of an OleFragmentContainer. On every call, injectMembers takes a
 * value from the PlusManager provider, then from the TagManager provider, and assigns each to the
 * fragment's package-private field. The static inject methods set a single field.
 */
package com.lanlevio.chronodrive.main.ole;

import com.lanlevio.chronodrive.globals.trackers.TagManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.plus.PlusManager;

import javax.inject.Provider;

public final class OleFragmentContainer_MembersInjector implements MembersInjector<OleFragmentContainer> {
  private final Provider<PlusManager> mPlusManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  public OleFragmentContainer_MembersInjector(Provider<PlusManager> mPlusManagerProvider,
      Provider<TagManager> mTagManagerProvider) {
    this.mPlusManagerProvider = mPlusManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
  }

  /**
   * Static equivalent of the constructor; the first argument feeds mPlusManager, the second
   * mTagManager.
   */
  public static MembersInjector<OleFragmentContainer> create(
      Provider<PlusManager> mPlusManagerProvider, Provider<TagManager> mTagManagerProvider) {
    return new OleFragmentContainer_MembersInjector(mPlusManagerProvider, mTagManagerProvider);
  }

  @Override
  public void injectMembers(OleFragmentContainer instance) {
    injectMPlusManager(instance, mPlusManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
  }

  /**
   * Assignment is direct, so calling it again replaces the fragment's current manager.
   */
  public static void injectMPlusManager(OleFragmentContainer instance, PlusManager mPlusManager) {
    instance.mPlusManager = mPlusManager;
  }

  public static void injectMTagManager(OleFragmentContainer instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }
}
