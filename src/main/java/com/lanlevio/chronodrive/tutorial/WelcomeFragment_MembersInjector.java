/*
 * Sets WelcomeFragment's TagManager field from a provider; WelcomeFragment uses it through the DI
 * component's inject call in onCreate.
 */
package com.lanlevio.chronodrive.tutorial;

import com.lanlevio.chronodrive.globals.trackers.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<TagManager> mTagManagerProvider;

  public WelcomeFragment_MembersInjector(Provider<TagManager> mTagManagerProvider) {
    this.mTagManagerProvider = mTagManagerProvider;
  }

  public static MembersInjector<WelcomeFragment> create(Provider<TagManager> mTagManagerProvider) {
    return new WelcomeFragment_MembersInjector(mTagManagerProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    // Calls get() once for each injection; whether the same TagManager comes back depends on the
    // provider's scope.
    injectMTagManager(instance, mTagManagerProvider.get());
  }

  /**
   * Writes a package-private field, which works only from inside the same package as
   * WelcomeFragment.
   */
  public static void injectMTagManager(WelcomeFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }
}
