/*
 * Dagger members injector for the favorites container fragment. It holds one Provider per injected
 * dependency. Each injectMembers call fetches one instance from each provider. It first fills the
 * three fields declared in AbstractFavoritesFragment through that class's injector, then sets
 * mTagManager and productCache on the fragment itself.
 */
package com.lanlevio.chronodrive.main.favorites;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesContainerSmartphoneFragment_MembersInjector
    implements MembersInjector<FavoritesContainerSmartphoneFragment> {
  private final Provider<TopCartManager> topCartManagerProvider;

  private final Provider<ListsManager> listsManagerProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  /**
   * The providers are only stored here; nothing is fetched until injectMembers runs.
   */
  public FavoritesContainerSmartphoneFragment_MembersInjector(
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

  /**
   * A static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<FavoritesContainerSmartphoneFragment> create(
      Provider<TopCartManager> topCartManagerProvider,
      Provider<ListsManager> listsManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    return new FavoritesContainerSmartphoneFragment_MembersInjector(
        topCartManagerProvider,
        listsManagerProvider,
        parcelableArrayListManagerProvider,
        mTagManagerProvider,
        productCacheProvider);
  }

  @Override
  public void injectMembers(FavoritesContainerSmartphoneFragment instance) {
    // The base-class fields are filled before this class's own fields, so the superclass part is
    // complete first.
    AbstractFavoritesFragment_MembersInjector.injectTopCartManager(
        instance, topCartManagerProvider.get());
    AbstractFavoritesFragment_MembersInjector.injectListsManager(
        instance, listsManagerProvider.get());
    AbstractFavoritesFragment_MembersInjector.injectParcelableArrayListManager(
        instance, parcelableArrayListManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectProductCache(instance, productCacheProvider.get());
  }

  /**
   * Assigns the field directly, which needs mTagManager to be non-private and in the same package,
   * as it is.
   */
  public static void injectMTagManager(
      FavoritesContainerSmartphoneFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectProductCache(
      FavoritesContainerSmartphoneFragment instance, ProductCache productCache) {
    instance.productCache = productCache;
  }
}
