/*
 * Implements Dagger's MembersInjector for FavoritesShoppingListFragment by taking four Providers
 * and writing one value from each into the fragment's @Inject fields. injectMembers calls get() on
 * each provider in turn and hands the value to a static injectX helper that does a direct field
 * assignment. These are the fields that onCreate relies on right after its inject call, such as
 * parcelableArrayListManager for the starting lists.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.edrive.manager.lists.ListsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the providers, so one instance can serve every fragment it is asked to inject.
 */
public final class FavoritesShoppingListFragment_MembersInjector implements MembersInjector<FavoritesShoppingListFragment> {
  private final Provider<ListsManager> listsManagerProvider;

  private final Provider<WarnManager> warnManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  /**
   * Nothing is fetched at construction; provider failures only show up inside injectMembers.
   */
  public FavoritesShoppingListFragment_MembersInjector(
      Provider<ListsManager> listsManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.listsManagerProvider = listsManagerProvider;
    this.warnManagerProvider = warnManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  /**
   * Same parameter order as the constructor; swapping two providers would fill the wrong fields.
   */
  public static MembersInjector<FavoritesShoppingListFragment> create(
      Provider<ListsManager> listsManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new FavoritesShoppingListFragment_MembersInjector(listsManagerProvider, warnManagerProvider, localBroadcastManagerProvider, parcelableArrayListManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesShoppingListFragment instance) {
    injectListsManager(instance, listsManagerProvider.get());
    injectWarnManager(instance, warnManagerProvider.get());
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }

  public static void injectListsManager(FavoritesShoppingListFragment instance,
      ListsManager listsManager) {
    instance.listsManager = listsManager;
  }

  public static void injectWarnManager(FavoritesShoppingListFragment instance,
      WarnManager warnManager) {
    instance.warnManager = warnManager;
  }

  public static void injectLocalBroadcastManager(FavoritesShoppingListFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  /**
   * Writes the field that FavoritesShoppingListFragment.onCreate reads to get its starting
   * shopping lists.
   */
  public static void injectParcelableArrayListManager(FavoritesShoppingListFragment instance,
      ParcelableArrayListManager parcelableArrayListManager) {
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
