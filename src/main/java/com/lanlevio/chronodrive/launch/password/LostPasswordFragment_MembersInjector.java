/*
 * Fills a LostPasswordFragment's user, warning and tracking manager fields from three providers.
 * The constructor and create only store the providers. injectMembers then pulls one instance from
 * each provider and hands it to the matching static setter. The setters assign the fragment's
 * fields directly, so a caller can also set a single field without the providers. Nothing here
 * checks for null, so whatever a provider returns is written as is.
 */
package com.lanlevio.chronodrive.launch.password;

import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.users.ChronoUserManager;

import javax.inject.Provider;

public final class LostPasswordFragment_MembersInjector implements MembersInjector<LostPasswordFragment> {
  /**
   * Providers are held rather than their values, so nothing is fetched until injectMembers runs.
   */
  private final Provider<ChronoUserManager> mUserManagerProvider;

  private final Provider<WarnManager> mWarnManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  public LostPasswordFragment_MembersInjector(
      Provider<ChronoUserManager> mUserManagerProvider,
      Provider<WarnManager> mWarnManagerProvider,
      Provider<TagManager> mTagManagerProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
    this.mWarnManagerProvider = mWarnManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
  }

  public static MembersInjector<LostPasswordFragment> create(
      Provider<ChronoUserManager> mUserManagerProvider,
      Provider<WarnManager> mWarnManagerProvider,
      Provider<TagManager> mTagManagerProvider) {
    return new LostPasswordFragment_MembersInjector(
        mUserManagerProvider, mWarnManagerProvider, mTagManagerProvider);
  }

  @Override
  public void injectMembers(LostPasswordFragment instance) {
    // Each call asks its provider anew, so whether two fragments share one manager depends on how
    // the provider is scoped.
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMWarnManager(instance, mWarnManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
  }

  /**
   * Plain field assignment, which only works while the fragment's fields stay non-private and in
   * this package.
   */
  public static void injectMUserManager(
      LostPasswordFragment instance, ChronoUserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMWarnManager(
      LostPasswordFragment instance, WarnManager mWarnManager) {
    instance.mWarnManager = mWarnManager;
  }

  public static void injectMTagManager(
      LostPasswordFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }
}
