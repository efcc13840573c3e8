/*
 * Sets the three fields a FavoriteShoppingListListViewHolder inherits from
 * AbstractFavoriteShoppingListHolder. The list holder declares no injected fields of its own, so
 * this class has no inject helpers of its own. injectMembers takes one value from each stored
 * provider per call and hands it to the abstract holder injector's static helpers. listsManager
 * must be set before setContent, which counts products through it, and all three before the
 * overflow menu actions run.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList.holder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteShoppingListListViewHolder_MembersInjector implements MembersInjector<FavoriteShoppingListListViewHolder> {
  private final Provider<ListsManager> listsManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public FavoriteShoppingListListViewHolder_MembersInjector(
      Provider<ListsManager> listsManagerProvider, Provider<CartManager> cartManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.listsManagerProvider = listsManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  public static MembersInjector<FavoriteShoppingListListViewHolder> create(
      Provider<ListsManager> listsManagerProvider, Provider<CartManager> cartManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new FavoriteShoppingListListViewHolder_MembersInjector(listsManagerProvider, cartManagerProvider, localBroadcastManagerProvider);
  }

  @Override
  public void injectMembers(FavoriteShoppingListListViewHolder instance) {
    // Reusing the abstract injector's helpers keeps these field writes in one class that both
    // holder injectors share.
    AbstractFavoriteShoppingListHolder_MembersInjector.injectListsManager(instance, listsManagerProvider.get());
    AbstractFavoriteShoppingListHolder_MembersInjector.injectCartManager(instance, cartManagerProvider.get());
    AbstractFavoriteShoppingListHolder_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
  }
}
