/*
 * Fills the four manager fields of a ContactFragment from the providers it was given. The
 * constructor, or create, keeps one provider per field; injectMembers asks each provider for a
 * value and passes it to the matching static inject method, which writes the field directly. The
 * static setters can also be called alone to set a single field. The fields are set in store,
 * user, warn, tag order, and none of the writes reads another field.
 */
package com.lanlevio.chronodrive.main.contact;

import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  /**
   * Each field holds a provider rather than a value, so get() runs again on every injectMembers
   * call; whether that returns a new object or a shared one depends on the provider.
   */
  private final Provider<StoreManager> mStoreManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<WarnManager> mWarnManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  public ContactFragment_MembersInjector(Provider<StoreManager> mStoreManagerProvider,
      Provider<UserManager> mUserManagerProvider, Provider<WarnManager> mWarnManagerProvider,
      Provider<TagManager> mTagManagerProvider) {
    this.mStoreManagerProvider = mStoreManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mWarnManagerProvider = mWarnManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
  }

  public static MembersInjector<ContactFragment> create(
      Provider<StoreManager> mStoreManagerProvider, Provider<UserManager> mUserManagerProvider,
      Provider<WarnManager> mWarnManagerProvider, Provider<TagManager> mTagManagerProvider) {
    return new ContactFragment_MembersInjector(mStoreManagerProvider, mUserManagerProvider,
        mWarnManagerProvider, mTagManagerProvider);
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    injectMStoreManager(instance, mStoreManagerProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMWarnManager(instance, mWarnManagerProvider.get());
    // One call sets all four fields; injecting the same fragment again overwrites each of them
    // with a new provider result.
    injectMTagManager(instance, mTagManagerProvider.get());
  }

  public static void injectMStoreManager(ContactFragment instance, StoreManager mStoreManager) {
    // A direct field write, so this field of ContactFragment must be visible within its package.
    instance.mStoreManager = mStoreManager;
  }

  public static void injectMUserManager(ContactFragment instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMWarnManager(ContactFragment instance, WarnManager mWarnManager) {
    instance.mWarnManager = mWarnManager;
  }

  public static void injectMTagManager(ContactFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }
}
