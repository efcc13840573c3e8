/*
 * Dagger members injector that fills LoadingFragment's three @Inject fields by assigning them
 * directly, which requires those fields to be non-private.
 */
package com.lanlevio.chronodrive.launch.login;

import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.synchro.SyncServiceManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingFragment_MembersInjector implements MembersInjector<LoadingFragment> {
  private final Provider<SyncServiceManager> syncServiceManagerProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<UserManager> mUserManagerProvider;

  public LoadingFragment_MembersInjector(
      Provider<SyncServiceManager> syncServiceManagerProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<UserManager> mUserManagerProvider) {
    this.syncServiceManagerProvider = syncServiceManagerProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mUserManagerProvider = mUserManagerProvider;
  }

  /**
   * Static factory doing the same as the constructor.
   */
  public static MembersInjector<LoadingFragment> create(
      Provider<SyncServiceManager> syncServiceManagerProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<UserManager> mUserManagerProvider) {
    return new LoadingFragment_MembersInjector(
        syncServiceManagerProvider, mPicassoProvider, mUserManagerProvider);
  }

  /**
   * Calls get() on each provider once per injection, so whether instances are shared between
   * fragments depends on each provider.
   */
  @Override
  public void injectMembers(LoadingFragment instance) {
    injectSyncServiceManager(instance, syncServiceManagerProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
  }

  /**
   * Each static setter can inject a single field on its own.
   */
  public static void injectMPicasso(LoadingFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMUserManager(LoadingFragment instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectSyncServiceManager(
      LoadingFragment instance, SyncServiceManager syncServiceManager) {
    instance.syncServiceManager = syncServiceManager;
  }
}
