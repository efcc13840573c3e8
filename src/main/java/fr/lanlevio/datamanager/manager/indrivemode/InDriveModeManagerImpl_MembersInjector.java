/*
 * Sets the mUserManager field of an InDriveModeManagerImpl from a UserManager provider.
 * injectMembers asks the provider for a value on each call. The static injectMUserManager writes a
 * given value directly, as the factory does after construction.
 */
package fr.lanlevio.datamanager.manager.indrivemode;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InDriveModeManagerImpl_MembersInjector
    implements MembersInjector<InDriveModeManagerImpl> {
  private final Provider<UserManager> mUserManagerProvider;

  public InDriveModeManagerImpl_MembersInjector(Provider<UserManager> mUserManagerProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
  }

  public static MembersInjector<InDriveModeManagerImpl> create(
      Provider<UserManager> mUserManagerProvider) {
    return new InDriveModeManagerImpl_MembersInjector(mUserManagerProvider);
  }

  @Override
  public void injectMembers(InDriveModeManagerImpl instance) {
    injectMUserManager(instance, mUserManagerProvider.get());
  }

  public static void injectMUserManager(
      InDriveModeManagerImpl instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }
}
