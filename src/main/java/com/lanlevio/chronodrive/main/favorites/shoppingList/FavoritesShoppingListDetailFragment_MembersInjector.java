/*
 * Implements Dagger's MembersInjector for FavoritesShoppingListDetailFragment by holding one
 * Provider per injected dependency and copying a value from each into the fragment's fields. The
 * constructor or the static create factory stores eight providers. injectMembers then calls get()
 * on each in a fixed order and passes the result to a matching static injectX helper that assigns
 * one field. Because the helpers write the fields directly, those fields must stay visible from
 * this package and keep the same names and types.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.comparator.SortProductByCategoryRootAndOrder;

import javax.inject.Provider;

/**
 * Keeps no state beyond the providers, so one instance can inject any number of fragments; each
 * injection asks every provider again.
 */
public final class FavoritesShoppingListDetailFragment_MembersInjector implements MembersInjector<FavoritesShoppingListDetailFragment> {
  private final Provider<ListsManager> listsManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<WarnManager> warnManagerProvider;

  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<SortProductByCategoryRootAndOrder.Provider> sortProductByCategoryRootAndOrderProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  /**
   * Stores the providers as given; nothing is fetched here, so a provider that fails only does so
   * later, when injectMembers runs.
   */
  public FavoritesShoppingListDetailFragment_MembersInjector(
      Provider<ListsManager> listsManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<SortProductByCategoryRootAndOrder.Provider> sortProductByCategoryRootAndOrderProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    this.listsManagerProvider = listsManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.warnManagerProvider = warnManagerProvider;
    this.cellBuilderProvider = cellBuilderProvider;
    this.sortProductByCategoryRootAndOrderProvider = sortProductByCategoryRootAndOrderProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.productCacheProvider = productCacheProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; callers that swap two
   * providers of the same type would inject them into the wrong fields without any error.
   */
  public static MembersInjector<FavoritesShoppingListDetailFragment> create(
      Provider<ListsManager> listsManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<SortProductByCategoryRootAndOrder.Provider> sortProductByCategoryRootAndOrderProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    return new FavoritesShoppingListDetailFragment_MembersInjector(listsManagerProvider, cartManagerProvider, warnManagerProvider, cellBuilderProvider, sortProductByCategoryRootAndOrderProvider, localBroadcastManagerProvider, mTagManagerProvider, productCacheProvider);
  }

  @Override
  public void injectMembers(FavoritesShoppingListDetailFragment instance) {
    injectListsManager(instance, listsManagerProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
    injectWarnManager(instance, warnManagerProvider.get());
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectSortProductByCategoryRootAndOrderProvider(instance, sortProductByCategoryRootAndOrderProvider.get());
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectProductCache(instance, productCacheProvider.get());
  }

  /**
   * Each static helper is a plain field assignment and can also be called on its own, for example
   * to set a single dependency by hand in a test.
   */
  public static void injectListsManager(FavoritesShoppingListDetailFragment instance,
      ListsManager listsManager) {
    instance.listsManager = listsManager;
  }

  public static void injectCartManager(FavoritesShoppingListDetailFragment instance,
      CartManager cartManager) {
    instance.cartManager = cartManager;
  }

  public static void injectWarnManager(FavoritesShoppingListDetailFragment instance,
      WarnManager warnManager) {
    instance.warnManager = warnManager;
  }

  public static void injectCellBuilderProvider(FavoritesShoppingListDetailFragment instance,
      CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  /**
   * Receives the factory type nested in SortProductByCategoryRootAndOrder rather than a
   * comparator, so the fragment can build its comparator later.
   */
  public static void injectSortProductByCategoryRootAndOrderProvider(
      FavoritesShoppingListDetailFragment instance,
      SortProductByCategoryRootAndOrder.Provider sortProductByCategoryRootAndOrderProvider) {
    instance.sortProductByCategoryRootAndOrderProvider = sortProductByCategoryRootAndOrderProvider;
  }

  public static void injectLocalBroadcastManager(FavoritesShoppingListDetailFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  /**
   * The helper name mirrors the field name mTagManager exactly; renaming the field means renaming
   * this helper and its call in injectMembers together.
   */
  public static void injectMTagManager(FavoritesShoppingListDetailFragment instance,
      TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectProductCache(FavoritesShoppingListDetailFragment instance,
      ProductCache productCache) {
    instance.productCache = productCache;
  }
}
