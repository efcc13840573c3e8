/*
 * Fills the inherited fields of an OLD_GridProductHolder. The fields are declared on the base
 * class, so each assignment goes through the static methods of
 * OLD_AbsProductHolder_MembersInjector; this class only keeps the three providers.
 */
package com.lanlevio.chronodrive.main.product.holder.concrete;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.edrive.manager.lvd.LvdManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

public final class OLD_GridProductHolder_MembersInjector implements MembersInjector<OLD_GridProductHolder> {
  private final Provider<ChronoShelvesManager> mShelvesManagerProvider;

  private final Provider<LvdManager> mLvdManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  public OLD_GridProductHolder_MembersInjector(
      Provider<ChronoShelvesManager> mShelvesManagerProvider,
      Provider<LvdManager> mLvdManagerProvider, Provider<ProductCache> productCacheProvider) {
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
    this.productCacheProvider = productCacheProvider;
  }

  /**
   * Factory taking the same providers as the constructor; nothing else is stored.
   */
  public static MembersInjector<OLD_GridProductHolder> create(
      Provider<ChronoShelvesManager> mShelvesManagerProvider,
      Provider<LvdManager> mLvdManagerProvider, Provider<ProductCache> productCacheProvider) {
    return new OLD_GridProductHolder_MembersInjector(mShelvesManagerProvider, mLvdManagerProvider,
        productCacheProvider);
  }

  @Override
  public void injectMembers(OLD_GridProductHolder instance) {
    // Follows the base injector's order: shelves manager, LVD manager, then product cache. Each
    // provider is read once per call, so the holder keeps whatever the providers return at
    // injection time.
    OLD_AbsProductHolder_MembersInjector.injectMShelvesManager(instance, mShelvesManagerProvider.get());
    OLD_AbsProductHolder_MembersInjector.injectMLvdManager(instance, mLvdManagerProvider.get());
    OLD_AbsProductHolder_MembersInjector.injectProductCache(instance, productCacheProvider.get());
  }
}
