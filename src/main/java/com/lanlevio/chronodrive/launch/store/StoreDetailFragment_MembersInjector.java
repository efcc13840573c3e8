/*
 * Fills StoreDetailFragment's three @Inject fields from Dagger providers. injectMembers pulls one
 * value from each provider and assigns it through static setters that write the package-private
 * fields directly.
 */
package com.lanlevio.chronodrive.launch.store;

import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreDetailFragment_MembersInjector implements MembersInjector<StoreDetailFragment> {
  private final Provider<WarnManager> mWarnManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  public StoreDetailFragment_MembersInjector(Provider<WarnManager> mWarnManagerProvider,
      Provider<TagManager> mTagManagerProvider, Provider<UserManager> mUserManagerProvider) {
    this.mWarnManagerProvider = mWarnManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
  }

  public static MembersInjector<StoreDetailFragment> create(
      Provider<WarnManager> mWarnManagerProvider, Provider<TagManager> mTagManagerProvider,
      Provider<UserManager> mUserManagerProvider) {
    return new StoreDetailFragment_MembersInjector(mWarnManagerProvider, mTagManagerProvider, mUserManagerProvider);
  }

  @Override
  public void injectMembers(StoreDetailFragment instance) {
    // get() is called on each provider every time a fragment is injected; whether that yields a
    // shared or new instance depends on the provider's scope.
    injectMWarnManager(instance, mWarnManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
  }

  /**
   * Assigns the field directly with no checks; it works only because the field is not private and
   * this class shares its package.
   */
  public static void injectMWarnManager(StoreDetailFragment instance, WarnManager mWarnManager) {
    instance.mWarnManager = mWarnManager;
  }

  public static void injectMTagManager(StoreDetailFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectMUserManager(StoreDetailFragment instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }
}
