/*
 * Sets the three @Inject fields of an AbstractFavoriteShoppingListHolder (lists manager, cart
 * manager and local broadcast manager) from Dagger Provider instances. The constructor and create
 * only store the providers. injectMembers takes one value from each provider per call and assigns
 * it through the static helpers. Those helpers take values that are already obtained, which lets
 * the grid and list holder injectors set these inherited fields without creating this class.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList.holder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractFavoriteShoppingListHolder_MembersInjector implements MembersInjector<AbstractFavoriteShoppingListHolder> {
  private final Provider<ListsManager> listsManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public AbstractFavoriteShoppingListHolder_MembersInjector(
      Provider<ListsManager> listsManagerProvider, Provider<CartManager> cartManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.listsManagerProvider = listsManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  public static MembersInjector<AbstractFavoriteShoppingListHolder> create(
      Provider<ListsManager> listsManagerProvider, Provider<CartManager> cartManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new AbstractFavoriteShoppingListHolder_MembersInjector(listsManagerProvider, cartManagerProvider, localBroadcastManagerProvider);
  }

  @Override
  public void injectMembers(AbstractFavoriteShoppingListHolder instance) {
    // Every call asks each provider afresh, so whether holders share one manager instance depends
    // on how that provider is scoped.
    injectListsManager(instance, listsManagerProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
  }

  /**
   * The direct field write compiles because listsManager is package-private and this class is in
   * the holder's package; the other two helpers rely on the same rule.
   */
  public static void injectListsManager(AbstractFavoriteShoppingListHolder instance,
      ListsManager listsManager) {
    instance.listsManager = listsManager;
  }

  public static void injectCartManager(AbstractFavoriteShoppingListHolder instance,
      CartManager cartManager) {
    instance.cartManager = cartManager;
  }

  public static void injectLocalBroadcastManager(AbstractFavoriteShoppingListHolder instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
