/*
 * Creates ShelvesActionReceiver instances with both dependencies filled in. get delegates to
 * provideInstance, which calls the no-argument constructor and then sets the cell builder provider
 * and the product cache through the members injector's static setters. It draws one value from
 * each provider per call. newShelvesActionReceiver instead returns a bare receiver with neither
 * field set.
 */
package com.lanlevio.chronodrive.main.shelve;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShelvesActionReceiver_Factory implements Factory<ShelvesActionReceiver> {
  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<ProductCache> productCacheProvider;

  public ShelvesActionReceiver_Factory(Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProductCache> productCacheProvider) {
    this.cellBuilderProvider = cellBuilderProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public ShelvesActionReceiver get() {
    return provideInstance(cellBuilderProvider, productCacheProvider);
  }

  public static ShelvesActionReceiver_Factory create(
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProductCache> productCacheProvider) {
    return new ShelvesActionReceiver_Factory(cellBuilderProvider, productCacheProvider);
  }

  public static ShelvesActionReceiver newShelvesActionReceiver() {
    return new ShelvesActionReceiver();
  }

  /**
   * Each call builds a new receiver and sets the cell builder first, then the product cache, in
   * the same order as injectMembers.
   */
  public static ShelvesActionReceiver provideInstance(
      Provider<CellBuilder.Provider> cellBuilderProvider, Provider<ProductCache> productCacheProvider) {
    ShelvesActionReceiver instance = new ShelvesActionReceiver();
    ShelvesActionReceiver_MembersInjector.injectCellBuilderProvider(instance, cellBuilderProvider.get());
    ShelvesActionReceiver_MembersInjector.injectProductCache(instance, productCacheProvider.get());
    return instance;
  }
}
