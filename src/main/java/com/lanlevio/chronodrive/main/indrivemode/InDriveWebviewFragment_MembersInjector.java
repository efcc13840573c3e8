/*
 * Dagger members injector for InDriveWebviewFragment. It sets the UserManager and Context fields,
 * each from its own Provider.
 */
package com.lanlevio.chronodrive.main.indrivemode;

import android.content.Context;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InDriveWebviewFragment_MembersInjector implements MembersInjector<InDriveWebviewFragment> {
  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<Context> mContextProvider;

  /**
   * Keeps both Providers; nothing is fetched from them until injectMembers runs.
   */
  public InDriveWebviewFragment_MembersInjector(Provider<UserManager> mUserManagerProvider,
      Provider<Context> mContextProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<InDriveWebviewFragment> create(
      Provider<UserManager> mUserManagerProvider, Provider<Context> mContextProvider) {
    return new InDriveWebviewFragment_MembersInjector(mUserManagerProvider, mContextProvider);
  }

  /**
   * UserManager is injected first, then Context; each Provider.get() runs at injection time.
   */
  @Override
  public void injectMembers(InDriveWebviewFragment instance) {
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  /**
   * These static setters write the fields directly, which is why those fields cannot be private.
   */
  public static void injectMUserManager(InDriveWebviewFragment instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMContext(InDriveWebviewFragment instance, Context mContext) {
    instance.mContext = mContext;
  }
}
