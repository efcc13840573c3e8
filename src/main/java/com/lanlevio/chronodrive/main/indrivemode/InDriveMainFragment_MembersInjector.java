/*
 * Dagger members injector for InDriveMainFragment. It sets mUserManager from its Provider.
 */
package com.lanlevio.chronodrive.main.indrivemode;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InDriveMainFragment_MembersInjector implements MembersInjector<InDriveMainFragment> {
  private final Provider<UserManager> mUserManagerProvider;

  public InDriveMainFragment_MembersInjector(Provider<UserManager> mUserManagerProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
  }

  public static MembersInjector<InDriveMainFragment> create(
      Provider<UserManager> mUserManagerProvider) {
    return new InDriveMainFragment_MembersInjector(mUserManagerProvider);
  }

  @Override
  public void injectMembers(InDriveMainFragment instance) {
    // The Provider is asked for the UserManager only when injection actually runs.
    injectMUserManager(instance, mUserManagerProvider.get());
  }

  /**
   * Writes the field directly, which is why mUserManager cannot be private.
   */
  public static void injectMUserManager(InDriveMainFragment instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }
}
