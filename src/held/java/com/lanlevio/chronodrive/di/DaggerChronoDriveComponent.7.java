package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.ProductCache_MembersInjector;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.news.NewsFragmentContainer;
import com.lanlevio.chronodrive.main.news.NewsFragmentContainer_MembersInjector;
import com.lanlevio.chronodrive.main.ole.OleFragment;
import com.lanlevio.chronodrive.main.ole.OleFragmentContainer;
import com.lanlevio.chronodrive.main.ole.OleFragmentContainer_MembersInjector;
import com.lanlevio.chronodrive.main.ole.OleFragment_MembersInjector;
import com.lanlevio.chronodrive.main.order.OrderContainerFragment;
import com.lanlevio.chronodrive.main.order.OrderContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.order.OrderDetailFragment;
import com.lanlevio.chronodrive.main.order.OrderDetailFragment_MembersInjector;
import com.lanlevio.chronodrive.main.order.OrderDetailFragment_OrderAsyncTaskLoader_MembersInjector;
import com.lanlevio.chronodrive.main.order.OrdersFragment;
import com.lanlevio.chronodrive.main.order.OrdersFragment_MembersInjector;
import com.lanlevio.chronodrive.main.personalsInfos.PersonalsInfosFragment;
import com.lanlevio.chronodrive.main.personalsInfos.PersonalsInfosFragment_MembersInjector;
import com.lanlevio.chronodrive.main.popinNHellobar.PopinDialogFragment;
import com.lanlevio.chronodrive.main.popinNHellobar.PopinDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapter;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapterWithHeaders;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapterWithHeaders_MembersInjector;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapter_MembersInjector;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.PictureCellComponent;
import com.lanlevio.chronodrive.main.product.holder.PictureCellComponent_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_AbsProductHolder_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_DetailProductHolder;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_GridProductHolder;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_ListProductHolder;
import com.lanlevio.chronodrive.widget.OrderWidgetProvider;
import com.lanlevio.chronodrive.widget.OrderWidgetProvider_MembersInjector;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import fr.lanlevio.datamanager.di.DataManagerDaggerModule;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideConfigFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideContextFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideImageUrlManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideLvdManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvidePicassoFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvidePopinNHellobarManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideRecipeManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import javax.inject.Provider;

/**
 * Holds the two modules and one provider per shared dependency, and fills the annotated members of
 * objects that already exist through each class's members injector. Every inject method sets
 * fields on the object it is given and returns that same object, so a call can wrap a value that
 * is then used directly.
 */
public final class DaggerChronoDriveComponent implements ChronoDriveComponent {
  /**
   * Both module references are read on every injection that needs a module-made value. They must
   * be assigned before any inject method runs, or the first such call fails with a
   * NullPointerException.
   */
  private ChronoDriveDaggerModule chronoDriveDaggerModule;

  private DataManagerDaggerModule dataManagerDaggerModule;

  /**
   * Provider fields are also dereferenced without a null check. Each provider-backed dependency is
   * fetched with get() once per injection. Whether two injections receive the same object is
   * decided by the provider, not by this class.
   */
  private Provider<ShelvesDao> provideShelvesDaoProvider;

  private Provider<TagManager> provideTagManagerProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<ChronoShelvesManager> provideChronoShelvesManagerProvider;

  private Provider<ShelvesManager> provideShelvesManagerProvider;

  private Provider<PlusManager> providePlusManagerProvider;

  private Provider<ProvenanceManager> provideProvenanceManagerProvider;

  private Provider<ParcelableArrayListManager> provideParcelableArrayListManagerProvider;

  private Provider<ChronoOrdersManager> provideChronoOrdersManagerProvider;

  private Provider<OrdersManager> provideOrdersManagerProvider;

  private Provider<DeepLinkingManager> provideDeepLinkingManagerProvider;

  private Provider<StoreManager> provideStoreManagerProvider;

  /**
   * The field name is used as it stands. It supplies ProductCache to the three holders,
   * OrderDetailFragment and PictureCellComponent.
   */
  private Provider<ProductCache> provideProductCachetCacheProvider;

  /**
   * Supplies the CartManager given to OrderDetailFragment and to both product adapters.
   */
  private Provider<CartManager> providerChronoCartProvider;

  private Provider<ChronoTopCartManager> provideChronoTopCartManagerProvider;

  private Provider<AppIndexingManager> provideAppIndexingManagerProvider;

  private Provider<ZoneRecoManager> getZoneRecoManagerProvider;

  /**
   * Values from module proxies, here the cell builder provider, come from calling the module
   * method directly on each injection. Nothing is kept in this class, so any reuse has to come
   * from the module itself.
   */
  private NewsFragmentContainer injectNewsFragmentContainer(NewsFragmentContainer instance) {
    NewsFragmentContainer_MembersInjector.injectMShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    NewsFragmentContainer_MembersInjector.injectMCellBuilderProvider(
        instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    NewsFragmentContainer_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    return instance;
  }

  /**
   * The three holder types are filled through the same OLD_AbsProductHolder_MembersInjector calls
   * with the same three values. A dependency added for one of them belongs in all three injection
   * methods to keep them alike.
   */
  private OLD_DetailProductHolder injectOLD_DetailProductHolder(OLD_DetailProductHolder instance) {
    OLD_AbsProductHolder_MembersInjector.injectMShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    OLD_AbsProductHolder_MembersInjector.injectMLvdManager(
        instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    OLD_AbsProductHolder_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  private OLD_GridProductHolder injectOLD_GridProductHolder(OLD_GridProductHolder instance) {
    OLD_AbsProductHolder_MembersInjector.injectMShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    OLD_AbsProductHolder_MembersInjector.injectMLvdManager(
        instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    OLD_AbsProductHolder_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  private OLD_ListProductHolder injectOLD_ListProductHolder(OLD_ListProductHolder instance) {
    OLD_AbsProductHolder_MembersInjector.injectMShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    OLD_AbsProductHolder_MembersInjector.injectMLvdManager(
        instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    OLD_AbsProductHolder_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  private OleFragment injectOleFragment(OleFragment instance) {
    OleFragment_MembersInjector.injectMPlusManager(
        instance, providePlusManagerProvider.get());
    return instance;
  }

  private OleFragmentContainer injectOleFragmentContainer(OleFragmentContainer instance) {
    OleFragmentContainer_MembersInjector.injectMPlusManager(
        instance, providePlusManagerProvider.get());
    OleFragmentContainer_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * The loader has its own injector, and injecting OrderDetailFragment does not fill it, so each
   * must be injected separately. The loader takes OrdersManager while the fragment takes
   * ChronoOrdersManager; these come from separate providers.
   */
  private OrderDetailFragment.OrderAsyncTaskLoader injectOrderAsyncTaskLoader(
      OrderDetailFragment.OrderAsyncTaskLoader instance) {
    OrderDetailFragment_OrderAsyncTaskLoader_MembersInjector.injectSortProductByCategoryAndOrderProvider(
        instance, DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory.proxyProvideSortProductByCategoryRootAndOrderProvider(dataManagerDaggerModule));
    OrderDetailFragment_OrderAsyncTaskLoader_MembersInjector.injectOrdersManager(
        instance, provideOrdersManagerProvider.get());
    return instance;
  }

  private OrderContainerFragment injectOrderContainerFragment(
      OrderContainerFragment instance) {
    // The receiver collection comes from getNamedCollectionOfAbstractActionReceiver3(), which is
    // called anew on each injection and is not held in a field.
    OrderContainerFragment_MembersInjector.injectActionReceivers(
        instance, getNamedCollectionOfAbstractActionReceiver3());
    OrderContainerFragment_MembersInjector.injectOrdersManager(
        instance, provideOrdersManagerProvider.get());
    OrderContainerFragment_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * OrderDetailFragment and OrdersFragment both take ChronoOrdersManager, StoreManager, the local
   * broadcast manager and the warn manager. This fragment also gets the cart manager, the cell
   * builder provider and ProductCache; OrdersFragment instead gets the tag manager and
   * ParcelableArrayListManager.
   */
  private OrderDetailFragment injectOrderDetailFragment(OrderDetailFragment instance) {
    OrderDetailFragment_MembersInjector.injectLocalBroadcastManager(
        instance, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    OrderDetailFragment_MembersInjector.injectChronoOrdersManager(
        instance, provideChronoOrdersManagerProvider.get());
    OrderDetailFragment_MembersInjector.injectStoreManager(
        instance, provideStoreManagerProvider.get());
    OrderDetailFragment_MembersInjector.injectCartManager(
        instance, providerChronoCartProvider.get());
    OrderDetailFragment_MembersInjector.injectWarnManager(
        instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    OrderDetailFragment_MembersInjector.injectCellBuilderProvider(
        instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    OrderDetailFragment_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  private OrderWidgetProvider injectOrderWidgetProvider(OrderWidgetProvider instance) {
    OrderWidgetProvider_MembersInjector.injectOrdersManager(
        instance, provideOrdersManagerProvider.get());
    OrderWidgetProvider_MembersInjector.injectStoreManager(
        instance, provideStoreManagerProvider.get());
    OrderWidgetProvider_MembersInjector.injectUserManager(
        instance, provideUserManagerProvider.get());
    return instance;
  }

  private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
    OrdersFragment_MembersInjector.injectStoreManager(
        instance, provideStoreManagerProvider.get());
    OrdersFragment_MembersInjector.injectChronoOrdersManager(
        instance, provideChronoOrdersManagerProvider.get());
    OrdersFragment_MembersInjector.injectLocalBroadcastManager(
        instance, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    OrdersFragment_MembersInjector.injectWarnManager(
        instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    OrdersFragment_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    OrdersFragment_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  private PersonalsInfosFragment injectPersonalsInfosFragment(
      PersonalsInfosFragment instance) {
    PersonalsInfosFragment_MembersInjector.injectMConfig(
        instance, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    PersonalsInfosFragment_MembersInjector.injectUserManager(
        instance, provideUserManagerProvider.get());
    return instance;
  }

  /**
   * Takes both ShelvesManager and ChronoShelvesManager from two separate providers, plus
   * ShelvesDao directly. They land in distinct fields, and this class sets up no link between
   * them.
   */
  private PictureCellComponent injectPictureCellComponent(PictureCellComponent instance) {
    PictureCellComponent_MembersInjector.injectMPicasso(
        instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    PictureCellComponent_MembersInjector.injectMImageUrlManager(
        instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    PictureCellComponent_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    PictureCellComponent_MembersInjector.injectMRecipeManager(
        instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    PictureCellComponent_MembersInjector.injectMChronoShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    PictureCellComponent_MembersInjector.injectMShelvesDao(
        instance, provideShelvesDaoProvider.get());
    PictureCellComponent_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  private PopinDialogFragment injectPopinDialogFragment(PopinDialogFragment instance) {
    PopinDialogFragment_MembersInjector.injectMRecipeManager(
        instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    PopinDialogFragment_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    PopinDialogFragment_MembersInjector.injectMDeepLinkingManager(
        instance, provideDeepLinkingManagerProvider.get());
    PopinDialogFragment_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    PopinDialogFragment_MembersInjector.injectPopinNHellobarManager(
        instance, DataManagerDaggerModule_ProvidePopinNHellobarManagerFactory.proxyProvidePopinNHellobarManager(dataManagerDaggerModule));
    return instance;
  }

  /**
   * ProductAdapter and ProductAdapterWithHeaders receive the same nine dependencies in the same
   * order. Keep the two methods in step when either class gains or loses a member.
   */
  private ProductAdapter injectProductAdapter(ProductAdapter instance) {
    ProductAdapter_MembersInjector.injectMCartManager(
        instance, providerChronoCartProvider.get());
    ProductAdapter_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    ProductAdapter_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    ProductAdapter_MembersInjector.injectMUserManager(
        instance, provideUserManagerProvider.get());
    ProductAdapter_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    ProductAdapter_MembersInjector.injectMLvdManager(
        instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    ProductAdapter_MembersInjector.injectMChronoShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    ProductAdapter_MembersInjector.injectDeepLinkingManager(
        instance, provideDeepLinkingManagerProvider.get());
    ProductAdapter_MembersInjector.injectZoneRecoManager(instance, getZoneRecoManagerProvider.get());
    return instance;
  }

  private ProductAdapterWithHeaders injectProductAdapterWithHeaders(
      ProductAdapterWithHeaders instance) {
    ProductAdapterWithHeaders_MembersInjector.injectMCartManager(
        instance, providerChronoCartProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectMUserManager(
        instance, provideUserManagerProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectMLvdManager(
        instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    ProductAdapterWithHeaders_MembersInjector.injectMChronoShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectDeepLinkingManager(
        instance, provideDeepLinkingManagerProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectZoneRecoManager(
        instance, getZoneRecoManagerProvider.get());
    return instance;
  }

  /**
   * Only the context is set here. This fills a ProductCache handed in by the caller and does not
   * use provideProductCachetCacheProvider, which supplies ProductCache to the other classes.
   */
  private ProductCache injectProductCache(ProductCache instance) {
    ProductCache_MembersInjector.injectContext(
        instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Config, the cell builder provider and the warn manager come from module proxies and are
   * produced on each injection. The other four come through providers.
   */
  private ProductDetailFragment injectProductDetailFragment(
      ProductDetailFragment instance) {
    ProductDetailFragment_MembersInjector.injectAppIndexingManager(
        instance, provideAppIndexingManagerProvider.get());
    ProductDetailFragment_MembersInjector.injectUserManager(
        instance, provideUserManagerProvider.get());
    ProductDetailFragment_MembersInjector.injectConfig(
        instance, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    ProductDetailFragment_MembersInjector.injectCellBuilderProvider(
        instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    ProductDetailFragment_MembersInjector.injectTagManager(
        instance, provideTagManagerProvider.get());
    ProductDetailFragment_MembersInjector.injectWarnManager(
        instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    ProductDetailFragment_MembersInjector.injectTopCartManager(
        instance, provideChronoTopCartManagerProvider.get());
    return instance;
  }

}
