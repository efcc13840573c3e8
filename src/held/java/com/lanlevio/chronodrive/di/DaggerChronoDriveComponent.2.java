package com.lanlevio.chronodrive.di;

import com.android.volley.RequestQueue;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.application.ApplicationLifecycleManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder_Factory;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder_Factory;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.GetCartAction_Factory;
import com.lanlevio.edrive.manager.cart.actions.SendCartAction_Factory;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.sql.UserDao;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;
import com.lanlevio.edrive.synchro.SyncServiceManager;
import com.lanlevio.patchclient.PatchClientManager;

import dagger.internal.DoubleCheck;

import fr.lanlevio.datamanager.di.DataManagerDaggerModule;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideConfigFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideContextFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideImageUrlManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideLvdManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvidePicassoFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSendCartActionParserFactory;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.memo.MemoManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.plus.sql.PlusDao;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;
import fr.lanlevio.datamanager.manager.search.SubstitutionManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManager;
import fr.lanlevio.datamanager.manager.synchro.ChronoPatchClientManagerImpl;
import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;
import fr.lanlevio.datamanager.manager.users.ChronoUserManager;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.UpdateManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;

import javax.inject.Provider;

/**
 * Dagger component that wires the ChronoDriveComponent graph from two modules. Each binding is
 * held as a Provider field, set once in initialize() and read by the component's accessors and
 * injectors.
 */
public final class DaggerChronoDriveComponent implements ChronoDriveComponent {
  /**
   * Fields typed as Provider are set through DoubleCheck.provider, so each yields one shared
   * instance for the life of this component. Fields typed as a concrete factory class have no such
   * wrapper.
   */
  private Provider<ZoneRecoManager> getZoneRecoManagerProvider;

  private Provider<AppIndexingManager> provideAppIndexingManagerProvider;

  private Provider<AppRatingManager> provideAppRatingManagerProvider;

  private Provider<ApplicationLifecycleManager> provideApplicationLifecycleManagerProvider;

  private Provider<CacheManager> provideCacheManagerProvider;

  private Provider<MonetisationManager> provideCartBannerManagerProvider;

  /**
   * Holding the bare factory type means no caching: every get() calls the module method again and
   * may return a fresh object.
   */
  private ChronoDriveDaggerModule_ProvideCartParserFactory provideCartParserProvider;

  private Provider<ChronoCartManager> provideChronoCartManagerProvider;

  private Provider<ChronoFavoriteManager> provideChronoFavoriteManagerProvider;

  private Provider<ChronoOrdersManager> provideChronoOrdersManagerProvider;

  private Provider<ChronoPatchClientManagerImpl> provideChronoPatchClientManagerImplProvider;

  private Provider<ChronoSearchManager> provideChronoSearchManagerProvider;

  private Provider<ChronoShelvesManager> provideChronoShelvesManagerProvider;

  private Provider<ChronoSyncServiceManager> provideChronoSyncServiceManagerProvider;

  private Provider<ChronoTopCartManager> provideChronoTopCartManagerProvider;

  private Provider<ChronoUserManager> provideChronoUserManagerProvider;

  /**
   * Not cached, so each consumer that calls get() on this asks DataManagerDaggerModule for the
   * config again. This includes the cart actions and the database manager.
   */
  private DataManagerDaggerModule_ProvideConfigFactory provideConfigProvider;

  private DataManagerDaggerModule_ProvideContextFactory provideContextProvider;

  private Provider<DatabaseManager> provideDatabaseManagerProvider;

  private Provider<DeepLinkingManager> provideDeepLinkingManagerProvider;

  private Provider<DuesDao> provideDuesDaoProvider;

  private Provider<DuesManager> provideDuesManagerProvider;

  private DataManagerDaggerModule_ProvideImageUrlManagerFactory provideImageUrlManagerProvider;

  private DataManagerDaggerModule_ProvideLvdManagerFactory provideLvdManagerProvider;

  private Provider<MemoManager> provideMemoManagerProvider;

  private Provider<OrdersManager> provideOrdersManagerProvider;

  private Provider<ParcelableArrayListManager> provideParcelableArrayListManagerProvider;

  private Provider<PatchClientManager> providePatchClientManagerProvider;

  private DataManagerDaggerModule_ProvidePicassoFactory providePicassoProvider;

  private Provider<PlusDao> providePlusDaoProvider;

  private Provider<PlusManager> providePlusManagerProvider;

  private Provider<ProductCache> provideProductCachetCacheProvider;

  private Provider<ProvenanceManager> provideProvenanceManagerProvider;

  private Provider<RecipeDao> provideRecipeDaoProvider;

  private Provider<RequestQueue> provideRequestQueueProvider;

  private Provider<SQLRequest> provideSQLRequestProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private DataManagerDaggerModule_ProvideSendCartActionParserFactory provideSendCartActionParserProvider;

  private Provider<ShelvesDao> provideShelvesDaoProvider;

  private Provider<ShelvesManager> provideShelvesManagerProvider;

  private Provider<StoreManager> provideStoreManagerProvider;

  private Provider<SubstitutionManager> provideSubstitutionManagerProvider;

  private Provider<SuggestionManager> provideSuggestionManagerProvider;

  private Provider<SyncServiceManager> provideSyncServiceManagerProvider;

  private Provider<TagManager> provideTagManagerProvider;

  private Provider<TopCartDao> provideTopCartDaoProvider;

  private Provider<TopCartManager> provideTopCartManagerProvider;

  private Provider<UpdateManager> provideUpdateManagerProvider;

  private Provider<UserDao> provideUserDaoProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<XmlCatManager> provideXmlCatManagerProvider;

  private Provider<XmlParserFactory> provideXmlParserFactoryProvider;

  private Provider<ZoneRecoDao> provideZoneRecoDaoProvider;

  private Provider<CartManager> providerChronoCartProvider;

  /**
   * Plain factories: every injection of GetCartAction or SendCartAction builds a new action,
   * though the managers and request queue they receive are shared.
   */
  private GetCartAction_Factory getCartActionProvider;

  private SendCartAction_Factory sendCartActionProvider;

  /**
   * Kept so that methods which call a module directly can reach it after the builder is gone.
   */
  private ChronoDriveDaggerModule chronoDriveDaggerModule;

  private DataManagerDaggerModule dataManagerDaggerModule;

  /**
   * Unscoped factories; each holder injection builds a new holder instance.
   */
  private TopCategoryHolder_Factory topCategoryHolderProvider;

  private TopInjectCategoryHolder_Factory topInjectCategoryHolderProvider;

  /**
   * Order matters here. A factory's create() captures the Provider references passed to it at that
   * moment. A dependency field still unassigned at that point would be captured as null and only
   * fail later, on first get(). Every provider used as an argument below is assigned on an earlier
   * line.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider makes the first get() call the module method and caches the result.
    // Concurrent first calls still produce a single instance.
    this.provideChronoSyncServiceManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoSyncServiceManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideApplicationLifecycleManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideApplicationLifecycleManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideTagManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideTagManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideUserManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideUserManagerFactory.create(builder.chronoDriveDaggerModule));
    // Assigned from the builder in the same pass as the providers. Nothing in this method reads
    // these two fields, so their position among the provider assignments does not affect the
    // wiring.
    this.chronoDriveDaggerModule = builder.chronoDriveDaggerModule;
    this.dataManagerDaggerModule = builder.dataManagerDaggerModule;
    this.provideDeepLinkingManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideDeepLinkingManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideStoreManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideStoreManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoCartManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoCartManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideAppRatingManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideAppRatingManagerFactory.create(builder.chronoDriveDaggerModule));
    // Must precede getCartActionProvider, which takes this CartManager provider as an argument.
    this.providerChronoCartProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProviderChronoCartFactory.create(builder.chronoDriveDaggerModule));
    this.provideOrdersManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideOrdersManagerFactory.create(builder.chronoDriveDaggerModule));
    this.providePlusManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvidePlusManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideAppIndexingManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideAppIndexingManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoFavoriteManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoFavoriteManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoTopCartManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoTopCartManagerFactory.create(builder.chronoDriveDaggerModule));
    // Must precede getZoneRecoManagerProvider, which is built from this provider.
    this.provideShelvesManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideShelvesManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideProductCachetCacheProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideProductCachetCacheFactory.create(builder.chronoDriveDaggerModule));
    this.provideDuesManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideDuesManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideProvenanceManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideProvenanceManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideTopCartDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideTopCartDaoFactory.create(builder.chronoDriveDaggerModule));
    this.provideTopCartManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideTopCartManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideCartBannerManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideCartBannerManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideParcelableArrayListManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideParcelableArrayListManagerFactory.create(builder.chronoDriveDaggerModule));
    // Left unscoped, yet passed to the cart actions and the database manager. Those receive the
    // provider, not one config object, so they may see a new config on each lookup.
    this.provideConfigProvider = DataManagerDaggerModule_ProvideConfigFactory.create(builder.dataManagerDaggerModule);
    // Shared queue: both cart actions capture this same cached provider, so they post to one
    // RequestQueue instance.
    this.provideRequestQueueProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideRequestQueueFactory.create(builder.chronoDriveDaggerModule));
    this.provideCartParserProvider = ChronoDriveDaggerModule_ProvideCartParserFactory.create(builder.chronoDriveDaggerModule);
    // Depends on five providers assigned above: user manager, config, request queue, CartManager
    // and cart parser. Moving this line above any of them would capture a null.
    this.getCartActionProvider = GetCartAction_Factory.create(provideUserManagerProvider, provideConfigProvider, provideRequestQueueProvider, providerChronoCartProvider, provideCartParserProvider);
    // Must precede sendCartActionProvider, which captures it next.
    this.provideSendCartActionParserProvider = DataManagerDaggerModule_ProvideSendCartActionParserFactory.create(builder.dataManagerDaggerModule);
    // Unlike the get action, this one receives no CartManager. Its parser comes from
    // DataManagerDaggerModule rather than ChronoDriveDaggerModule.
    this.sendCartActionProvider = SendCartAction_Factory.create(provideUserManagerProvider, provideConfigProvider, provideRequestQueueProvider, provideSendCartActionParserProvider);
    this.provideSyncServiceManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideSyncServiceManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoUserManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoUserManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoOrdersManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoOrdersManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideMemoManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideMemoManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideSearchManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideSearchManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoShelvesManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoShelvesManagerFactory.create(builder.chronoDriveDaggerModule));
    // The only module method here that takes another binding as an argument: the shelves manager
    // provider. The zone manager is built once, and only on its first request, so the shelves
    // manager is created no earlier than that.
    this.getZoneRecoManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_GetZoneRecoManagerFactory.create(builder.chronoDriveDaggerModule, provideShelvesManagerProvider));
    this.provideSubstitutionManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideSubstitutionManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideSuggestionManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideSuggestionManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideXmlCatManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideXmlCatManagerFactory.create(builder.chronoDriveDaggerModule));
    // Must precede provideDatabaseManagerProvider, which captures this provider.
    this.provideSQLRequestProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideSQLRequestFactory.create(builder.chronoDriveDaggerModule));
    // Built once from the module plus the config and SQLRequest providers. Both must already be
    // assigned, config on an earlier line and SQLRequest on the line above.
    this.provideDatabaseManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideDatabaseManagerFactory.create(builder.chronoDriveDaggerModule, provideConfigProvider, provideSQLRequestProvider));
    this.provideShelvesDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideShelvesDaoFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoSearchManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoSearchManagerFactory.create(builder.chronoDriveDaggerModule));
    // These four providers feed topCategoryHolderProvider and must stay ahead of it.
    this.providePicassoProvider = DataManagerDaggerModule_ProvidePicassoFactory.create(builder.dataManagerDaggerModule);
    this.provideImageUrlManagerProvider = DataManagerDaggerModule_ProvideImageUrlManagerFactory.create(builder.dataManagerDaggerModule);
    this.provideLvdManagerProvider = DataManagerDaggerModule_ProvideLvdManagerFactory.create(builder.dataManagerDaggerModule);
    this.provideContextProvider = DataManagerDaggerModule_ProvideContextFactory.create(builder.dataManagerDaggerModule);
    // Each holder gets the Picasso, image URL, LVD and context providers. None of these is cached,
    // so each lookup goes back to DataManagerDaggerModule.
    this.topCategoryHolderProvider = TopCategoryHolder_Factory.create(providePicassoProvider, provideImageUrlManagerProvider, provideLvdManagerProvider, provideContextProvider);
    // Needs only the context provider, assigned two lines above.
    this.topInjectCategoryHolderProvider = TopInjectCategoryHolder_Factory.create(provideContextProvider);
    this.provideChronoPatchClientManagerImplProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoPatchClientManagerImplFactory.create(builder.chronoDriveDaggerModule));
    this.provideCacheManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideCacheManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideUpdateManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideUpdateManagerFactory.create(builder.chronoDriveDaggerModule));
    // The remaining DoubleCheck bindings below take only the module. Their order among themselves
    // does not affect the wiring.
    this.providePatchClientManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvidePatchClientManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideRecipeDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideRecipeDaoFactory.create(builder.chronoDriveDaggerModule));
    this.provideDuesDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideDuesDaoFactory.create(builder.chronoDriveDaggerModule));
    this.providePlusDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvidePlusDaoFactory.create(builder.chronoDriveDaggerModule));
    this.provideUserDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideUserDaoFactory.create(builder.chronoDriveDaggerModule));
    this.provideZoneRecoDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideZoneRecoDaoFactory.create(builder.chronoDriveDaggerModule));
    this.provideXmlParserFactoryProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideXmlParserFactoryFactory.create(builder.chronoDriveDaggerModule));
  }
}
