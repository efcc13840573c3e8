/*
 * Fills the storeManager, userManager and tagManager fields of a StoreListFragment through
 * Dagger's MembersInjector contract. The constructor, or create, keeps one Provider per
 * dependency. injectMembers then takes a value from each Provider in a fixed order (store, user,
 * tag) and passes it to the matching static setter. The setters write the fields directly, so they
 * can also set a single dependency on their own.
 */
package com.lanlevio.chronodrive.launch.store;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreListFragment_MembersInjector implements MembersInjector<StoreListFragment> {
  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<TagManager> tagManagerProvider;

  public StoreListFragment_MembersInjector(Provider<StoreManager> storeManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<TagManager> tagManagerProvider) {
    this.storeManagerProvider = storeManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.tagManagerProvider = tagManagerProvider;
  }

  public static MembersInjector<StoreListFragment> create(
      Provider<StoreManager> storeManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<TagManager> tagManagerProvider) {
    return new StoreListFragment_MembersInjector(storeManagerProvider, userManagerProvider, tagManagerProvider);
  }

  @Override
  public void injectMembers(StoreListFragment instance) {
    // Each get() runs at injection time, so the Provider's scope decides whether the fragment
    // shares an instance or receives a new one.
    injectStoreManager(instance, storeManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
  }

  public static void injectStoreManager(StoreListFragment instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  public static void injectUserManager(StoreListFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectTagManager(StoreListFragment instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }
}
