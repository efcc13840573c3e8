/*
 * Fills MemoListFragment's three @Inject fields with a Dagger MembersInjector. It holds one
 * Provider per field, and injectMembers takes a value from each and assigns it straight to the
 * field. The fields must therefore stay reachable from this package.
 */
package com.lanlevio.chronodrive.main.memo;

import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.memo.MemoManager;

import javax.inject.Provider;

/**
 * Built through create or the constructor with one Provider per injected field, in the order
 * manager, user, warn.
 */
public final class MemoListFragment_MembersInjector implements MembersInjector<MemoListFragment> {
  private final Provider<MemoManager> mMemoManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<WarnManager> mWarnManagerProvider;

  public MemoListFragment_MembersInjector(Provider<MemoManager> mMemoManagerProvider,
      Provider<UserManager> mUserManagerProvider, Provider<WarnManager> mWarnManagerProvider) {
    this.mMemoManagerProvider = mMemoManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mWarnManagerProvider = mWarnManagerProvider;
  }

  /**
   * Calls get() on each Provider for every injection, so each fragment gets whatever its Provider
   * returns at that moment.
   */
  @Override
  public void injectMembers(MemoListFragment instance) {
    injectMMemoManager(instance, mMemoManagerProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMWarnManager(instance, mWarnManagerProvider.get());
  }

  public static MembersInjector<MemoListFragment> create(
      Provider<MemoManager> mMemoManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<WarnManager> mWarnManagerProvider) {
    return new MemoListFragment_MembersInjector(
        mMemoManagerProvider, mUserManagerProvider, mWarnManagerProvider);
  }

  /**
   * Static setters let an injected value be assigned on its own, without a Provider.
   */
  public static void injectMMemoManager(MemoListFragment instance, MemoManager mMemoManager) {
    instance.mMemoManager = mMemoManager;
  }

  public static void injectMUserManager(MemoListFragment instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMWarnManager(MemoListFragment instance, WarnManager mWarnManager) {
    instance.mWarnManager = mWarnManager;
  }
}
