/*
 * Fills a ChronoShelvesManagerImpl's injected fields from Dagger providers. injectMembers first
 * sets the base manager's DAO, stock-out provider and segmentation manager through the base
 * injector, then this class's context and action providers. The DAO, segmentation manager and
 * context are resolved once with get(), while the stock-out and action providers are stored as
 * they are, so instances are obtained from them each time they are used. The static inject methods
 * write the package-private fields directly, which is why they live in the same package as the
 * manager.
 */
package fr.lanlevio.datamanager.manager.shelves;

import android.content.Context;

import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.ShelvesManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.shelves.actions.StockoutAction;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.actions.GetDLCProductAction;
import fr.lanlevio.datamanager.manager.shelves.actions.GetSubstituteAction;

import javax.inject.Provider;

public final class ChronoShelvesManagerImpl_MembersInjector implements MembersInjector<ChronoShelvesManagerImpl> {
  private final Provider<ShelvesDao> shelvesDaoProvider;

  private final Provider<StockoutAction> stockOutProvider;

  private final Provider<SegmentationPromoMngr> segmentationPromoMngrProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetDLCProductAction> getDLCProductActionProvider;

  private final Provider<GetSubstituteAction> getSubstituteActionProvider;

  /**
   * Keeps the six providers unresolved; nothing is fetched from them until injectMembers runs.
   */
  public ChronoShelvesManagerImpl_MembersInjector(
      Provider<ShelvesDao> shelvesDaoProvider,
      Provider<StockoutAction> stockOutProvider,
      Provider<SegmentationPromoMngr> segmentationPromoMngrProvider,
      Provider<Context> contextProvider,
      Provider<GetDLCProductAction> getDLCProductActionProvider,
      Provider<GetSubstituteAction> getSubstituteActionProvider) {
    this.shelvesDaoProvider = shelvesDaoProvider;
    this.stockOutProvider = stockOutProvider;
    this.segmentationPromoMngrProvider = segmentationPromoMngrProvider;
    this.contextProvider = contextProvider;
    this.getDLCProductActionProvider = getDLCProductActionProvider;
    this.getSubstituteActionProvider = getSubstituteActionProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor, in the same order.
   */
  public static MembersInjector<ChronoShelvesManagerImpl> create(
      Provider<ShelvesDao> shelvesDaoProvider,
      Provider<StockoutAction> stockOutProvider,
      Provider<SegmentationPromoMngr> segmentationPromoMngrProvider,
      Provider<Context> contextProvider,
      Provider<GetDLCProductAction> getDLCProductActionProvider,
      Provider<GetSubstituteAction> getSubstituteActionProvider) {
    return new ChronoShelvesManagerImpl_MembersInjector(
        shelvesDaoProvider,
        stockOutProvider,
        segmentationPromoMngrProvider,
        contextProvider,
        getDLCProductActionProvider,
        getSubstituteActionProvider);
  }

  @Override
  public void injectMembers(ChronoShelvesManagerImpl instance) {
    // Base-class fields are set first, through the base injector's static methods.
    ShelvesManagerImpl_MembersInjector.injectShelvesDao(instance, shelvesDaoProvider.get());
    ShelvesManagerImpl_MembersInjector.injectStockOutProvider(instance, stockOutProvider);
    ShelvesManagerImpl_MembersInjector.injectSegmentationPromoMngr(
        instance, segmentationPromoMngrProvider.get());
    // Context is resolved now, while the two action providers are passed through unresolved.
    injectContext(instance, contextProvider.get());
    injectGetDLCProductActionProvider(instance, getDLCProductActionProvider);
    injectGetSubstituteActionProvider(instance, getSubstituteActionProvider);
  }

  /**
   * Sets the field directly, which needs the field to be non-private and this class to be in the
   * same package.
   */
  public static void injectContext(ChronoShelvesManagerImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectGetDLCProductActionProvider(
      ChronoShelvesManagerImpl instance, Provider<GetDLCProductAction> getDLCProductActionProvider) {
    instance.getDLCProductActionProvider = getDLCProductActionProvider;
  }

  public static void injectGetSubstituteActionProvider(
      ChronoShelvesManagerImpl instance,
      Provider<GetSubstituteAction> getSubstituteActionProvider) {
    instance.getSubstituteActionProvider = getSubstituteActionProvider;
  }
}
