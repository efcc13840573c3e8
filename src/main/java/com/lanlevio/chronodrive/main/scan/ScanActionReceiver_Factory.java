/*
 * Builds ScanActionReceiver instances for Dagger. get() calls the no-argument constructor and then
 * fills the three @Inject fields through the static setters of ScanActionReceiver_MembersInjector.
 * Each dependency is read from its Provider at the moment of the call. newScanActionReceiver
 * returns an instance with no fields set.
 */
package com.lanlevio.chronodrive.main.scan;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanActionReceiver_Factory implements Factory<ScanActionReceiver> {
  /**
   * Providers are kept instead of values, so each get() asks for a fresh value, and the provider's
   * own scoping decides whether it is shared.
   */
  private final Provider<CellConfig.Provider> cellConfigProvider;

  private final Provider<ProductCache> productCacheProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  public ScanActionReceiver_Factory(Provider<CellConfig.Provider> cellConfigProvider,
      Provider<ProductCache> productCacheProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.cellConfigProvider = cellConfigProvider;
    this.productCacheProvider = productCacheProvider;
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  @Override
  public ScanActionReceiver get() {
    // Every call builds a new receiver.
    return provideInstance(cellConfigProvider, productCacheProvider, parcelableArrayListManagerProvider);
  }

  public static ScanActionReceiver_Factory create(
      Provider<CellConfig.Provider> cellConfigProvider,
      Provider<ProductCache> productCacheProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new ScanActionReceiver_Factory(cellConfigProvider, productCacheProvider, parcelableArrayListManagerProvider);
  }

  public static ScanActionReceiver provideInstance(Provider<CellConfig.Provider> cellConfigProvider,
      Provider<ProductCache> productCacheProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    // Constructor injection comes first and field injection after it, in the order cell config,
    // product cache, list manager.
    ScanActionReceiver instance = new ScanActionReceiver();
    ScanActionReceiver_MembersInjector.injectCellConfigProvider(instance, cellConfigProvider.get());
    ScanActionReceiver_MembersInjector.injectProductCache(instance, productCacheProvider.get());
    ScanActionReceiver_MembersInjector.injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * The fields are left null. ScanActionReceiver fills them itself in onReceive.
   */
  public static ScanActionReceiver newScanActionReceiver() {
    return new ScanActionReceiver();
  }
}
