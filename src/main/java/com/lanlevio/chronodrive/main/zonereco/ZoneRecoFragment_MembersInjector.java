/*
 * Fills the three @Inject fields of ZoneRecoFragment from Dagger providers. injectMembers takes
 * one value from each provider on every call and assigns it through a static helper. The helpers
 * write the fields directly, which works because those fields are package-private and this class
 * is in the same package.
 */
package com.lanlevio.chronodrive.main.zonereco;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Provider;

public final class ZoneRecoFragment_MembersInjector implements MembersInjector<ZoneRecoFragment> {
  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<ProvenanceManager> provenanceManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  public ZoneRecoFragment_MembersInjector(Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProvenanceManager> provenanceManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    this.cellBuilderProvider = cellBuilderProvider;
    this.provenanceManagerProvider = provenanceManagerProvider;
    this.productCacheProvider = productCacheProvider;
  }

  /**
   * The static factory only wraps the providers. No value is fetched until injectMembers runs.
   */
  public static MembersInjector<ZoneRecoFragment> create(
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProvenanceManager> provenanceManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    return new ZoneRecoFragment_MembersInjector(
        cellBuilderProvider, provenanceManagerProvider, productCacheProvider);
  }

  @Override
  public void injectMembers(ZoneRecoFragment instance) {
    // get is called on every injection, so whether each fragment gets a new or a shared instance
    // depends on how each provider is scoped.
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectProvenanceManager(instance, provenanceManagerProvider.get());
    injectProductCache(instance, productCacheProvider.get());
  }

  /**
   * The static helpers let callers set a single field without building an injector.
   */
  public static void injectCellBuilderProvider(
      ZoneRecoFragment instance, CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  public static void injectProvenanceManager(
      ZoneRecoFragment instance, ProvenanceManager provenanceManager) {
    instance.provenanceManager = provenanceManager;
  }

  public static void injectProductCache(
      ZoneRecoFragment instance, ProductCache productCache) {
    instance.productCache = productCache;
  }
}
