/*
 * Fills the three @Inject fields of LoginFragment from providers. The constructor or create stores
 * one provider per field, and injectMembers then asks each provider for a value and assigns it
 * through the matching static helper. The helpers write package-private fields directly, which is
 * why this class lives in the fragment's package.
 */
package com.lanlevio.chronodrive.launch.login;

import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.users.ChronoUserManager;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<ChronoUserManager> mUserManagerProvider;

  private final Provider<WarnManager> mWarnManagerProvider;

  public LoginFragment_MembersInjector(
      Provider<TagManager> mTagManagerProvider,
      Provider<ChronoUserManager> mUserManagerProvider,
      Provider<WarnManager> mWarnManagerProvider) {
    this.mTagManagerProvider = mTagManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mWarnManagerProvider = mWarnManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<TagManager> mTagManagerProvider,
      Provider<ChronoUserManager> mUserManagerProvider,
      Provider<WarnManager> mWarnManagerProvider) {
    return new LoginFragment_MembersInjector(mTagManagerProvider, mUserManagerProvider, mWarnManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectMTagManager(instance, mTagManagerProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMWarnManager(instance, mWarnManagerProvider.get());
  }

  /**
   * Each static helper sets one field on its own, without going through the providers.
   */
  public static void injectMTagManager(LoginFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectMUserManager(LoginFragment instance, ChronoUserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMWarnManager(LoginFragment instance, WarnManager mWarnManager) {
    instance.mWarnManager = mWarnManager;
  }
}
