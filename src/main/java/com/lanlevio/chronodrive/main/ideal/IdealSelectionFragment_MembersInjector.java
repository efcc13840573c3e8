/*
 * Dagger members injector for IdealSelectionFragment. It holds one Provider for each injected
 * field and assigns each field from the value its Provider returns.
 */
package com.lanlevio.chronodrive.main.ideal;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Provider;

public final class IdealSelectionFragment_MembersInjector implements MembersInjector<IdealSelectionFragment> {
  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  /**
   * Keeps the three Providers; nothing is fetched from them until injectMembers runs.
   */
  public IdealSelectionFragment_MembersInjector(
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    this.cellBuilderProvider = cellBuilderProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
    this.productCacheProvider = productCacheProvider;
  }

  public static MembersInjector<IdealSelectionFragment> create(
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    return new IdealSelectionFragment_MembersInjector(cellBuilderProvider, mProvenanceManagerProvider, productCacheProvider);
  }

  /**
   * Each Provider.get() is called at injection time, so whether a fresh or shared instance is
   * returned depends on how the component binds that type.
   */
  @Override
  public void injectMembers(IdealSelectionFragment instance) {
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
    injectProductCache(instance, productCacheProvider.get());
  }

  /**
   * These static setters write the fragment's fields directly, which is why those fields cannot be
   * private.
   */
  public static void injectCellBuilderProvider(IdealSelectionFragment instance,
      CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  public static void injectMProvenanceManager(IdealSelectionFragment instance,
      ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }

  public static void injectProductCache(IdealSelectionFragment instance,
      ProductCache productCache) {
    instance.productCache = productCache;
  }
}
