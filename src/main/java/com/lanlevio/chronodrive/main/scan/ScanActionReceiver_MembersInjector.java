/*
 * Fills the three @Inject fields of an existing ScanActionReceiver. injectMembers takes one value
 * from each provider and hands it to the matching static setter. The factory also calls the static
 * setters directly. They assign the package-private fields, so this class has to stay in the same
 * package.
 */
package com.lanlevio.chronodrive.main.scan;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActionReceiver_MembersInjector implements MembersInjector<ScanActionReceiver> {
  private final Provider<CellConfig.Provider> cellConfigProvider;

  private final Provider<ProductCache> productCacheProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  public ScanActionReceiver_MembersInjector(Provider<CellConfig.Provider> cellConfigProvider,
      Provider<ProductCache> productCacheProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.cellConfigProvider = cellConfigProvider;
    this.productCacheProvider = productCacheProvider;
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  public static MembersInjector<ScanActionReceiver> create(
      Provider<CellConfig.Provider> cellConfigProvider,
      Provider<ProductCache> productCacheProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new ScanActionReceiver_MembersInjector(cellConfigProvider, productCacheProvider, parcelableArrayListManagerProvider);
  }

  /**
   * Calls each provider once per injection and overwrites any earlier field values.
   */
  @Override
  public void injectMembers(ScanActionReceiver instance) {
    injectCellConfigProvider(instance, cellConfigProvider.get());
    injectProductCache(instance, productCacheProvider.get());
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }

  /**
   * Plain field assignments, with no checks on the value.
   */
  public static void injectCellConfigProvider(ScanActionReceiver instance,
      CellConfig.Provider cellConfigProvider) {
    instance.cellConfigProvider = cellConfigProvider;
  }

  public static void injectProductCache(ScanActionReceiver instance, ProductCache productCache) {
    instance.productCache = productCache;
  }

  public static void injectParcelableArrayListManager(ScanActionReceiver instance,
      ParcelableArrayListManager parcelableArrayListManager) {
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
