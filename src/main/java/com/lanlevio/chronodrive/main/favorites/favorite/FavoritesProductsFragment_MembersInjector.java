/*
 * Fills the eight @Inject fields of FavoritesProductsFragment from Dagger Provider objects. One
 * Provider is stored per field, through the constructor or create. injectMembers then calls get()
 * on each once and writes the result through a matching static method, in field declaration order.
 * The fields are package-private, so this class has to live in the fragment's package to assign
 * them directly.
 */
package com.lanlevio.chronodrive.main.favorites.favorite;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortProductByCategoryRootAndOrder;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import javax.inject.Provider;

/**
 * FavoritesProductsFragment.onCreate reaches this injector through its component call. That call
 * must come first, because onCreate reads productCache right after it.
 */
public final class FavoritesProductsFragment_MembersInjector
    implements MembersInjector<FavoritesProductsFragment> {
  /**
   * Each Provider field is final and set once in the constructor; the same Provider serves every
   * injected instance.
   */
  private final Provider<ChronoFavoriteManager> favoriteManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<ChronoTopCartManager> topCartManagerProvider;

  private final Provider<WarnManager> warnManagerProvider;

  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<SortProductByCategoryRootAndOrder.Provider>
      sortProductByCategoryRootAndOrderProvider;

  private final Provider<ProductCache> productCacheProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  /**
   * Arguments follow field order; swapping two of the same type would compile but assign the wrong
   * dependency.
   */
  public FavoritesProductsFragment_MembersInjector(
      Provider<ChronoFavoriteManager> favoriteManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<ChronoTopCartManager> topCartManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<SortProductByCategoryRootAndOrder.Provider>
          sortProductByCategoryRootAndOrderProvider,
      Provider<ProductCache> productCacheProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.topCartManagerProvider = topCartManagerProvider;
    this.warnManagerProvider = warnManagerProvider;
    this.cellBuilderProvider = cellBuilderProvider;
    this.sortProductByCategoryRootAndOrderProvider = sortProductByCategoryRootAndOrderProvider;
    this.productCacheProvider = productCacheProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor, returned under the
   * MembersInjector interface.
   */
  public static MembersInjector<FavoritesProductsFragment> create(
      Provider<ChronoFavoriteManager> favoriteManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<ChronoTopCartManager> topCartManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<SortProductByCategoryRootAndOrder.Provider>
          sortProductByCategoryRootAndOrderProvider,
      Provider<ProductCache> productCacheProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    return new FavoritesProductsFragment_MembersInjector(
        favoriteManagerProvider,
        localBroadcastManagerProvider,
        topCartManagerProvider,
        warnManagerProvider,
        cellBuilderProvider,
        sortProductByCategoryRootAndOrderProvider,
        productCacheProvider,
        shelvesManagerProvider);
  }

  /**
   * Every call asks each Provider again, so two fragments may get the same object or separate
   * ones, depending on how the binding is scoped.
   */
  @Override
  public void injectMembers(FavoritesProductsFragment instance) {
    // Overwrites any value already in the field, so injecting twice replaces the earlier
    // dependencies.
    injectFavoriteManager(instance, favoriteManagerProvider.get());
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    injectTopCartManager(instance, topCartManagerProvider.get());
    injectWarnManager(instance, warnManagerProvider.get());
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectSortProductByCategoryRootAndOrderProvider(
        instance, sortProductByCategoryRootAndOrderProvider.get());
    injectProductCache(instance, productCacheProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check: a null argument leaves the field null.
   */
  public static void injectFavoriteManager(
      FavoritesProductsFragment instance, ChronoFavoriteManager favoriteManager) {
    instance.favoriteManager = favoriteManager;
  }

  public static void injectLocalBroadcastManager(
      FavoritesProductsFragment instance, LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectTopCartManager(
      FavoritesProductsFragment instance, ChronoTopCartManager topCartManager) {
    instance.topCartManager = topCartManager;
  }

  public static void injectWarnManager(
      FavoritesProductsFragment instance, WarnManager warnManager) {
    instance.warnManager = warnManager;
  }

  public static void injectCellBuilderProvider(
      FavoritesProductsFragment instance, CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  /**
   * Stores the comparator provider, not a comparator; the fragment's loader asks it for a fresh
   * comparator on each load.
   */
  public static void injectSortProductByCategoryRootAndOrderProvider(
      FavoritesProductsFragment instance,
      SortProductByCategoryRootAndOrder.Provider sortProductByCategoryRootAndOrderProvider) {
    instance.sortProductByCategoryRootAndOrderProvider = sortProductByCategoryRootAndOrderProvider;
  }

  /**
   * Stores the cache that onCreate reads the starting list from and onLoadFinished writes loaded
   * results to.
   */
  public static void injectProductCache(
      FavoritesProductsFragment instance, ProductCache productCache) {
    instance.productCache = productCache;
  }

  public static void injectShelvesManager(
      FavoritesProductsFragment instance, ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }
}
