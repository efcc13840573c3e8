/*
 * Fills the injectable fields of FavoritesContainerTabletFragment from five providers. Three
 * values go through AbstractFavoritesFragment_MembersInjector's static injectors for the inherited
 * fields, and two are assigned directly. The constructor and create only store the providers.
 * Nothing is fetched until injectMembers runs, which calls each provider's get once per injection.
 */
package com.lanlevio.chronodrive.main.favorites;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesContainerTabletFragment_MembersInjector implements MembersInjector<FavoritesContainerTabletFragment> {
  /**
   * Provider for an inherited field, handed to the parent class's static injector.
   */
  private final Provider<TopCartManager> topCartManagerProvider;

  private final Provider<ListsManager> listsManagerProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  public FavoritesContainerTabletFragment_MembersInjector(
      Provider<TopCartManager> topCartManagerProvider,
      Provider<ListsManager> listsManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    this.topCartManagerProvider = topCartManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.productCacheProvider = productCacheProvider;
  }

  public static MembersInjector<FavoritesContainerTabletFragment> create(
      Provider<TopCartManager> topCartManagerProvider,
      Provider<ListsManager> listsManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    return new FavoritesContainerTabletFragment_MembersInjector(
        topCartManagerProvider,
        listsManagerProvider,
        parcelableArrayListManagerProvider,
        mTagManagerProvider,
        productCacheProvider);
  }

  /**
   * Inherited fields are injected first, then this class's own two. Each get happens at injection
   * time, not when the injector is built.
   */
  @Override
  public void injectMembers(FavoritesContainerTabletFragment instance) {
    AbstractFavoritesFragment_MembersInjector.injectTopCartManager(instance, topCartManagerProvider.get());
    AbstractFavoritesFragment_MembersInjector.injectListsManager(instance, listsManagerProvider.get());
    AbstractFavoritesFragment_MembersInjector.injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectProductCache(instance, productCacheProvider.get());
  }

  /**
   * Writes the package-visible field directly, so one field can be set without building a full
   * injector. This only works because the field is not private.
   */
  public static void injectMTagManager(FavoritesContainerTabletFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectProductCache(FavoritesContainerTabletFragment instance, ProductCache productCache) {
    instance.productCache = productCache;
  }
}
