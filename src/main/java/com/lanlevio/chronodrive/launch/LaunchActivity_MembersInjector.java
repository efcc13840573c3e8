/*
 * Dagger members injector for LaunchActivity that keeps one provider for each of six injected
 * fields. On injectMembers it pulls a value from each provider and writes it straight into the
 * matching field of the given instance. The constructor and the create factory take the providers
 * in the same fixed order (user, store, cart, warn, store DAO, tag), so callers must pass them
 * positionally in that order. injectMembers delegates to the static inject methods, each of which
 * performs one field assignment.
 */
package com.lanlevio.chronodrive.launch;

import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.store.sql.StoreDao;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<StoreManager> mStoreManagerProvider;

  private final Provider<ChronoCartManager> mCartManagerProvider;

  private final Provider<WarnManager> mWarnManagerProvider;

  private final Provider<StoreDao> mStoreDaoProvider;

  /**
   * Unlike the others, this provider and its target field have no m prefix, so the static setter
   * below writes instance.tagManager.
   */
  private final Provider<TagManager> tagManagerProvider;

  public LaunchActivity_MembersInjector(
      Provider<UserManager> mUserManagerProvider,
      Provider<StoreManager> mStoreManagerProvider,
      Provider<ChronoCartManager> mCartManagerProvider,
      Provider<WarnManager> mWarnManagerProvider,
      Provider<StoreDao> mStoreDaoProvider,
      Provider<TagManager> tagManagerProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
    this.mStoreManagerProvider = mStoreManagerProvider;
    this.mCartManagerProvider = mCartManagerProvider;
    this.mWarnManagerProvider = mWarnManagerProvider;
    this.mStoreDaoProvider = mStoreDaoProvider;
    this.tagManagerProvider = tagManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor; it returns the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<LaunchActivity> create(
      Provider<UserManager> mUserManagerProvider,
      Provider<StoreManager> mStoreManagerProvider,
      Provider<ChronoCartManager> mCartManagerProvider,
      Provider<WarnManager> mWarnManagerProvider,
      Provider<StoreDao> mStoreDaoProvider,
      Provider<TagManager> tagManagerProvider) {
    return new LaunchActivity_MembersInjector(
        mUserManagerProvider,
        mStoreManagerProvider,
        mCartManagerProvider,
        mWarnManagerProvider,
        mStoreDaoProvider,
        tagManagerProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // Fields are set in declaration order with one provider get() each, so an exception from any
    // provider leaves the later fields unset.
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMStoreManager(instance, mStoreManagerProvider.get());
    injectMCartManager(instance, mCartManagerProvider.get());
    injectMWarnManager(instance, mWarnManagerProvider.get());
    injectMStoreDao(instance, mStoreDaoProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
  }

  /**
   * Each static injector writes one field directly, so the target fields must remain accessible
   * from this package.
   */
  public static void injectMUserManager(LaunchActivity instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMStoreManager(LaunchActivity instance, StoreManager mStoreManager) {
    instance.mStoreManager = mStoreManager;
  }

  public static void injectMCartManager(LaunchActivity instance, ChronoCartManager mCartManager) {
    instance.mCartManager = mCartManager;
  }

  public static void injectMWarnManager(LaunchActivity instance, WarnManager mWarnManager) {
    instance.mWarnManager = mWarnManager;
  }

  public static void injectMStoreDao(LaunchActivity instance, StoreDao mStoreDao) {
    instance.mStoreDao = mStoreDao;
  }

  public static void injectTagManager(LaunchActivity instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }
}
