/*
 * Assigns the three injected fields of OLD_AbsProductHolder from providers and reads each provider
 * once per injectMembers call. The static inject methods write the fields directly, which is why
 * those fields are package-private, and the subclass injectors call these same methods for the
 * fields they inherit.
 */
package com.lanlevio.chronodrive.main.product.holder.concrete;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.edrive.manager.lvd.LvdManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

public final class OLD_AbsProductHolder_MembersInjector implements MembersInjector<OLD_AbsProductHolder> {
  private final Provider<ChronoShelvesManager> mShelvesManagerProvider;

  private final Provider<LvdManager> mLvdManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  public OLD_AbsProductHolder_MembersInjector(Provider<ChronoShelvesManager> mShelvesManagerProvider,
      Provider<LvdManager> mLvdManagerProvider, Provider<ProductCache> productCacheProvider) {
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
    this.productCacheProvider = productCacheProvider;
  }

  public static MembersInjector<OLD_AbsProductHolder> create(
      Provider<ChronoShelvesManager> mShelvesManagerProvider,
      Provider<LvdManager> mLvdManagerProvider, Provider<ProductCache> productCacheProvider) {
    return new OLD_AbsProductHolder_MembersInjector(mShelvesManagerProvider, mLvdManagerProvider,
        productCacheProvider);
  }

  @Override
  public void injectMembers(OLD_AbsProductHolder instance) {
    // The order is shelves manager, LVD manager, then product cache. Each get() happens at
    // injection time, so the holder keeps whatever each provider returns at that moment.
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMLvdManager(instance, mLvdManagerProvider.get());
    injectProductCache(instance, productCacheProvider.get());
  }

  /**
   * Public and static so that subclass injectors can set this inherited field without an instance
   * of this injector.
   */
  public static void injectMShelvesManager(OLD_AbsProductHolder instance,
      ChronoShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMLvdManager(OLD_AbsProductHolder instance,
      LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }

  public static void injectProductCache(OLD_AbsProductHolder instance,
      ProductCache productCache) {
    instance.productCache = productCache;
  }
}
