/*
 * Fills the cell builder provider and product cache fields of an existing ShelvesActionReceiver.
 * injectMembers takes one value from each held provider and hands it to a static setter that
 * writes the package-visible field. The factory reuses these same setters right after it
 * constructs a receiver.
 */
package com.lanlevio.chronodrive.main.shelve;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelvesActionReceiver_MembersInjector implements MembersInjector<ShelvesActionReceiver> {
  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<ProductCache> productCacheProvider;

  public ShelvesActionReceiver_MembersInjector(Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProductCache> productCacheProvider) {
    this.cellBuilderProvider = cellBuilderProvider;
    this.productCacheProvider = productCacheProvider;
  }

  public static MembersInjector<ShelvesActionReceiver> create(
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProductCache> productCacheProvider) {
    return new ShelvesActionReceiver_MembersInjector(cellBuilderProvider, productCacheProvider);
  }

  @Override
  public void injectMembers(ShelvesActionReceiver instance) {
    // Each call pulls fresh values, so injecting the same receiver twice replaces both fields with
    // whatever the providers return at that time.
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectProductCache(instance, productCacheProvider.get());
  }

  public static void injectCellBuilderProvider(ShelvesActionReceiver instance,
      CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  public static void injectProductCache(ShelvesActionReceiver instance,
      ProductCache productCache) {
    instance.productCache = productCache;
  }
}
