/*
 * Sets the six injected fields of an LVDSelectionFragment: the cell builder provider, the
 * provenance, LVD, shelves and segmentation managers, and the product cache. injectMembers takes a
 * value from each provider in that order and passes it to a static setter, which writes the
 * package-private field directly. onCreate calls the shared component's inject before it reads any
 * of these fields.
 */
package com.lanlevio.chronodrive.main.lvd;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Provider;

public final class LVDSelectionFragment_MembersInjector
    implements MembersInjector<LVDSelectionFragment> {
  /**
   * Holds a provider of CellBuilder.Provider; the fragment later calls that value with its child
   * fragment manager to build a cell config.
   */
  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  private final Provider<LvdManager> mLvdManagerProvider;

  private final Provider<ShelvesManager> mShelvesManagerProvider;

  private final Provider<SegmentationPromoMngr> segmentationPromoMngrProvider;

  private final Provider<ProductCache> productCacheProvider;

  /**
   * Keeps the six providers as given. Nothing is requested from them until injectMembers runs.
   */
  public LVDSelectionFragment_MembersInjector(
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<LvdManager> mLvdManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<SegmentationPromoMngr> segmentationPromoMngrProvider,
      Provider<ProductCache> productCacheProvider) {
    this.cellBuilderProvider = cellBuilderProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.segmentationPromoMngrProvider = segmentationPromoMngrProvider;
    this.productCacheProvider = productCacheProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, with the arguments in the same
   * order.
   */
  public static MembersInjector<LVDSelectionFragment> create(
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<LvdManager> mLvdManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<SegmentationPromoMngr> segmentationPromoMngrProvider,
      Provider<ProductCache> productCacheProvider) {
    return new LVDSelectionFragment_MembersInjector(
        cellBuilderProvider,
        mProvenanceManagerProvider,
        mLvdManagerProvider,
        mShelvesManagerProvider,
        segmentationPromoMngrProvider,
        productCacheProvider);
  }

  /**
   * A value is requested from every provider on each call, in field order: cell builder provider,
   * provenance, LVD, shelves, segmentation, then product cache.
   */
  @Override
  public void injectMembers(LVDSelectionFragment instance) {
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
    injectMLvdManager(instance, mLvdManagerProvider.get());
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectSegmentationPromoMngr(instance, segmentationPromoMngrProvider.get());
    injectProductCache(instance, productCacheProvider.get());
  }

  /**
   * Each setter below assigns one field and nothing more, so a null argument is stored as it is,
   * and a setter can refresh one field without touching the others.
   */
  public static void injectCellBuilderProvider(
      LVDSelectionFragment instance, CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  public static void injectMProvenanceManager(
      LVDSelectionFragment instance, ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }

  public static void injectMLvdManager(LVDSelectionFragment instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }

  public static void injectMShelvesManager(
      LVDSelectionFragment instance, ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectSegmentationPromoMngr(
      LVDSelectionFragment instance, SegmentationPromoMngr segmentationPromoMngr) {
    instance.segmentationPromoMngr = segmentationPromoMngr;
  }

  /**
   * The product cache set here is where onViewCreated stores the list for the child fragment.
   */
  public static void injectProductCache(
      LVDSelectionFragment instance, ProductCache productCache) {
    instance.productCache = productCache;
  }
}
