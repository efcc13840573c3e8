/*
 * Fills all five @Inject fields of a FavoriteShoppingListGridViewHolder: the three it inherits
 * from AbstractFavoriteShoppingListHolder, plus its own Picasso and Config. The constructor and
 * create only keep the providers, and injectMembers reads each provider once per call. Inherited
 * fields are set through the abstract holder injector's static helpers, so their assignments live
 * in one place, while injectPicasso and injectConfig handle the two fields this holder declares
 * itself. All five must be set before setContent runs, since it reads products through
 * listsManager, loads images with picasso and builds their URLs from config.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList.holder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteShoppingListGridViewHolder_MembersInjector implements MembersInjector<FavoriteShoppingListGridViewHolder> {
  private final Provider<ListsManager> listsManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Config> configProvider;

  public FavoriteShoppingListGridViewHolder_MembersInjector(
      Provider<ListsManager> listsManagerProvider, Provider<CartManager> cartManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<Picasso> picassoProvider, Provider<Config> configProvider) {
    this.listsManagerProvider = listsManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.picassoProvider = picassoProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<FavoriteShoppingListGridViewHolder> create(
      Provider<ListsManager> listsManagerProvider, Provider<CartManager> cartManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<Picasso> picassoProvider, Provider<Config> configProvider) {
    return new FavoriteShoppingListGridViewHolder_MembersInjector(listsManagerProvider, cartManagerProvider, localBroadcastManagerProvider, picassoProvider, configProvider);
  }

  @Override
  public void injectMembers(FavoriteShoppingListGridViewHolder instance) {
    // The order of these assignments does not matter: each field is independent and nothing reads
    // them during injection.
    AbstractFavoriteShoppingListHolder_MembersInjector.injectListsManager(instance, listsManagerProvider.get());
    AbstractFavoriteShoppingListHolder_MembersInjector.injectCartManager(instance, cartManagerProvider.get());
    AbstractFavoriteShoppingListHolder_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectPicasso(FavoriteShoppingListGridViewHolder instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * config supplies the image URL prefix that setContent joins with each product identifier before
   * handing it to picasso.
   */
  public static void injectConfig(FavoriteShoppingListGridViewHolder instance, Config config) {
    instance.config = config;
  }
}
