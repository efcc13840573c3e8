/*
 * Dagger MembersInjector that fills the four @Inject fields of PromoFragmentContainer. The
 * constructor only stores the Providers. injectMembers calls get() on each Provider at injection
 * time and assigns the results through static helpers that write the package-visible fields
 * directly. This is why the class sits in the fragment's package, and why those fields are not
 * private.
 */
package com.lanlevio.chronodrive.main.promo;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

public final class PromoFragmentContainer_MembersInjector implements MembersInjector<PromoFragmentContainer> {
  private final Provider<ChronoShelvesManager> shelvesManagerProvider;

  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  /**
   * No Provider is queried here; values are obtained only in injectMembers.
   */
  public PromoFragmentContainer_MembersInjector(
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.cellBuilderProvider = cellBuilderProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
    this.productCacheProvider = productCacheProvider;
  }

  public static MembersInjector<PromoFragmentContainer> create(
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    return new PromoFragmentContainer_MembersInjector(shelvesManagerProvider, cellBuilderProvider, mProvenanceManagerProvider, productCacheProvider);
  }

  @Override
  public void injectMembers(PromoFragmentContainer instance) {
    // Each call asks the Provider anew, so whether instances are shared between fragments depends
    // on how each Provider is scoped.
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
    injectProductCache(instance, productCacheProvider.get());
  }

  /**
   * Static, so a component can set a single field without an injector instance.
   */
  public static void injectShelvesManager(PromoFragmentContainer instance,
      ChronoShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectCellBuilderProvider(PromoFragmentContainer instance,
      CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  public static void injectMProvenanceManager(PromoFragmentContainer instance,
      ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }

  public static void injectProductCache(PromoFragmentContainer instance,
      ProductCache productCache) {
    instance.productCache = productCache;
  }
}
