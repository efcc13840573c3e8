/*
 * Dagger MembersInjector that sets the three @Inject fields of ShelvesManagerImpl from providers.
 * injectMembers resolves the DAO and the segmentation manager once per injection but hands over
 * the StockoutAction provider itself, so the manager can ask it for an action each time it needs
 * one. The static inject methods each set a single field and write it directly, so they must stay
 * in the same package as ShelvesManagerImpl.
 */
package com.lanlevio.edrive.manager.shelves;

import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.actions.StockoutAction;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelvesManagerImpl_MembersInjector
    implements MembersInjector<ShelvesManagerImpl> {
  private final Provider<ShelvesDao> shelvesDaoProvider;

  private final Provider<StockoutAction> stockOutProvider;

  private final Provider<SegmentationPromoMngr> segmentationPromoMngrProvider;

  public ShelvesManagerImpl_MembersInjector(
      Provider<ShelvesDao> shelvesDaoProvider,
      Provider<StockoutAction> stockOutProvider,
      Provider<SegmentationPromoMngr> segmentationPromoMngrProvider) {
    this.shelvesDaoProvider = shelvesDaoProvider;
    this.stockOutProvider = stockOutProvider;
    this.segmentationPromoMngrProvider = segmentationPromoMngrProvider;
  }

  public static MembersInjector<ShelvesManagerImpl> create(
      Provider<ShelvesDao> shelvesDaoProvider,
      Provider<StockoutAction> stockOutProvider,
      Provider<SegmentationPromoMngr> segmentationPromoMngrProvider) {
    return new ShelvesManagerImpl_MembersInjector(
        shelvesDaoProvider, stockOutProvider, segmentationPromoMngrProvider);
  }

  @Override
  public void injectMembers(ShelvesManagerImpl instance) {
    injectShelvesDao(instance, shelvesDaoProvider.get());
    // The provider is stored rather than called, matching the field's Provider<StockoutAction>
    // type.
    injectStockOutProvider(instance, stockOutProvider);
    injectSegmentationPromoMngr(instance, segmentationPromoMngrProvider.get());
  }

  public static void injectShelvesDao(
      ShelvesManagerImpl instance, ShelvesDao shelvesDao) {
    instance.shelvesDao = shelvesDao;
  }

  public static void injectStockOutProvider(
      ShelvesManagerImpl instance, Provider<StockoutAction> stockOutProvider) {
    instance.stockOutProvider = stockOutProvider;
  }

  public static void injectSegmentationPromoMngr(
      ShelvesManagerImpl instance, SegmentationPromoMngr segmentationPromoMngr) {
    instance.segmentationPromoMngr = segmentationPromoMngr;
  }
}
