package com.lanlevio.chronodrive.di;

import com.android.volley.RequestQueue;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.application.ApplicationLifecycleManager;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.launch.config.ConfigPresenter;
import com.lanlevio.chronodrive.launch.config.ConfigPresenter_Factory;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.MainActionReceiver_Factory;
import com.lanlevio.chronodrive.main.cart.dialogs.StoreMigrationReceiver;
import com.lanlevio.chronodrive.main.dues.DuesActionReceiver;
import com.lanlevio.chronodrive.main.navigation.NavigationActionReceiver;
import com.lanlevio.chronodrive.main.news.NewsActionReceiver;
import com.lanlevio.chronodrive.main.order.OrdersActionReceiver;
import com.lanlevio.chronodrive.main.promo.PromosActionReceiver;
import com.lanlevio.chronodrive.main.scan.ScanActionReceiver;
import com.lanlevio.chronodrive.main.scan.ScanActionReceiver_Factory;
import com.lanlevio.chronodrive.main.search.SearchActionReceiver;
import com.lanlevio.chronodrive.main.shelve.ShelvesActionReceiver;
import com.lanlevio.chronodrive.main.shelve.ShelvesActionReceiver_Factory;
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
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao_Factory;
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

import java.util.Collection;

import javax.inject.Provider;

/**
 * Object graph for the app, built only through builder(). Each field below holds the provider or
 * factory for one binding. The per-call getters further down build new objects each time rather
 * than reading these fields.
 */
public final class DaggerChronoDriveComponent implements ChronoDriveComponent {
  private Provider<ZoneRecoDao> provideZoneRecoDaoProvider;

  private Provider<ZoneRecoManager> getZoneRecoManagerProvider;

  private TopInjectCategoryHolder_Factory topInjectCategoryHolderProvider;

  private Provider<AppIndexingManager> provideAppIndexingManagerProvider;

  private Provider<AppRatingManager> provideAppRatingManagerProvider;

  private Provider<ApplicationLifecycleManager> provideApplicationLifecycleManagerProvider;

  private Provider<CacheManager> provideCacheManagerProvider;

  private Provider<MonetisationManager> provideCartBannerManagerProvider;

  private ChronoDriveDaggerModule_ProvideCartParserFactory provideCartParserProvider;

  private Provider<ChronoCartManager> provideChronoCartManagerProvider;

  private Provider<ChronoFavoriteManager> provideChronoFavoriteManagerProvider;

  private Provider<ChronoPatchClientManagerImpl> provideChronoPatchClientManagerImplProvider;

  private Provider<ChronoSearchManager> provideChronoSearchManagerProvider;

  private Provider<ChronoShelvesManager> provideChronoShelvesManagerProvider;

  private Provider<ChronoSyncServiceManager> provideChronoSyncServiceManagerProvider;

  private Provider<DeepLinkingManager> provideDeepLinkingManagerProvider;

  private Provider<MemoManager> provideMemoManagerProvider;

  private Provider<ParcelableArrayListManager> provideParcelableArrayListManagerProvider;

  private DataManagerDaggerModule_ProvideSendCartActionParserFactory provideSendCartActionParserProvider;

  private Provider<ShelvesDao> provideShelvesDaoProvider;

  private Provider<StoreManager> provideStoreManagerProvider;

  private Provider<SuggestionManager> provideSuggestionManagerProvider;

  private Provider<TagManager> provideTagManagerProvider;

  private Provider<UpdateManager> provideUpdateManagerProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<XmlCatManager> provideXmlCatManagerProvider;

  private Provider<XmlParserFactory> provideXmlParserFactoryProvider;

  private GetCartAction_Factory getCartActionProvider;

  private SendCartAction_Factory sendCartActionProvider;

  private Provider<ChronoTopCartManager> provideChronoTopCartManagerProvider;

  private Provider<ChronoUserManager> provideChronoUserManagerProvider;

  private Provider<DuesDao> provideDuesDaoProvider;

  private Provider<DuesManager> provideDuesManagerProvider;

  private DataManagerDaggerModule_ProvideImageUrlManagerFactory provideImageUrlManagerProvider;

  private DataManagerDaggerModule_ProvideLvdManagerFactory provideLvdManagerProvider;

  private Provider<OrdersManager> provideOrdersManagerProvider;

  private Provider<PatchClientManager> providePatchClientManagerProvider;

  private Provider<PlusDao> providePlusDaoProvider;

  private Provider<PlusManager> providePlusManagerProvider;

  private Provider<ProductCache> provideProductCachetCacheProvider;

  private Provider<ProvenanceManager> provideProvenanceManagerProvider;

  private Provider<RecipeDao> provideRecipeDaoProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private Provider<ShelvesManager> provideShelvesManagerProvider;

  private Provider<SubstitutionManager> provideSubstitutionManagerProvider;

  private Provider<SyncServiceManager> provideSyncServiceManagerProvider;

  private Provider<TopCartDao> provideTopCartDaoProvider;

  private Provider<TopCartManager> provideTopCartManagerProvider;

  private Provider<UserDao> provideUserDaoProvider;

  private TopCategoryHolder_Factory topCategoryHolderProvider;

  private Provider<CartManager> providerChronoCartProvider;

  private Provider<DatabaseManager> provideDatabaseManagerProvider;

  private Provider<SQLRequest> provideSQLRequestProvider;

  private Provider<RequestQueue> provideRequestQueueProvider;

  private DataManagerDaggerModule_ProvidePicassoFactory providePicassoProvider;

  private Provider<ChronoOrdersManager> provideChronoOrdersManagerProvider;

  private DataManagerDaggerModule_ProvideContextFactory provideContextProvider;

  private DataManagerDaggerModule_ProvideConfigFactory provideConfigProvider;

  /**
   * Passed as the module instance to every collection getter's module call. It must therefore be
   * set before any of those getters runs.
   */
  private ChronoDriveDaggerModule chronoDriveDaggerModule;

  private DataManagerDaggerModule dataManagerDaggerModule;

  /**
   * Private, so the only way to obtain a component is builder(). The constructor does nothing but
   * initialize(builder), so no getter can run before that call returns.
   */
  private DaggerChronoDriveComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new ChronoOrderDao on every call. The instance goes through injectChronoOrderDao
   * before it is handed out, so callers never receive it un-injected.
   */
  private ChronoOrderDao getChronoOrderDao() {
    return injectChronoOrderDao(ChronoOrderDao_Factory.newChronoOrderDao());
  }

  /**
   * Creates a new presenter per call and injects it before returning. Two calls never share state.
   */
  private ConfigPresenter getConfigPresenter() {
    return injectConfigPresenter(ConfigPresenter_Factory.newConfigPresenter());
  }

  /**
   * Not cached: every receiver collection that includes this receiver gets its own instance. It is
   * injected before use, unlike the receivers built with new in the collection getters.
   */
  private MainActionReceiver getMainActionReceiver() {
    return injectMainActionReceiver(MainActionReceiver_Factory.newMainActionReceiver());
  }

  /**
   * Builds six new receivers on every call and passes them to the module in this exact order. Any
   * ordering of the returned collection can only come from this argument order. Main and Shelves
   * receivers go through their inject methods first. Navigation, Promos, News and StoreMigration
   * receivers are built with new and get no member injection here, so anything they need must come
   * from their constructors.
   */
  private Collection<AbstractActionReceiver> getNamedCollectionOfAbstractActionReceiver() {
    return ChronoDriveDaggerModule_ProvideMainActivityCollectionAbstractActionReceiverFactory.proxyProvideMainActivityCollectionAbstractActionReceiver(chronoDriveDaggerModule, new NavigationActionReceiver(), getMainActionReceiver(), new PromosActionReceiver(), new NewsActionReceiver(), getShelvesActionReceiver(), new StoreMigrationReceiver());
  }

  /**
   * Each of the numbered getters 2 to 5 hands exactly one new receiver to its own module method.
   * The suffix only keeps the method names distinct. Dues receiver is built with new and gets no
   * member injection here.
   */
  private Collection<AbstractActionReceiver> getNamedCollectionOfAbstractActionReceiver2() {
    return ChronoDriveDaggerModule_ProvideDuesOpenersFactory.proxyProvideDuesOpeners(chronoDriveDaggerModule, new DuesActionReceiver());
  }

  /**
   * Orders receiver is built with new and gets no member injection here; a new one is made on each
   * call.
   */
  private Collection<AbstractActionReceiver> getNamedCollectionOfAbstractActionReceiver3() {
    return ChronoDriveDaggerModule_ProvideListsOpenersFactory.proxyProvideListsOpeners(chronoDriveDaggerModule, new OrdersActionReceiver());
  }

  /**
   * Only getter in the 2 to 5 group whose receiver is injected before it reaches the module, via
   * getScanActionReceiver.
   */
  private Collection<AbstractActionReceiver> getNamedCollectionOfAbstractActionReceiver4() {
    return ChronoDriveDaggerModule_ProvideScanOpenersFactory.proxyProvideScanOpeners(chronoDriveDaggerModule, getScanActionReceiver());
  }

  /**
   * Search receiver is built with new and gets no member injection here; each call yields a
   * distinct collection instance from the module.
   */
  private Collection<AbstractActionReceiver> getNamedCollectionOfAbstractActionReceiver5() {
    return ChronoDriveDaggerModule_ProvideSearchContainerFragmentCollectionAbstractActionReceiverFactory.proxyProvideSearchContainerFragmentCollectionAbstractActionReceiver(chronoDriveDaggerModule, new SearchActionReceiver());
  }

  /**
   * New instance per call, injected before return. Callers of
   * getNamedCollectionOfAbstractActionReceiver4 therefore never share a scan receiver.
   */
  private ScanActionReceiver getScanActionReceiver() {
    return injectScanActionReceiver(ScanActionReceiver_Factory.newScanActionReceiver());
  }

  /**
   * New instance per call, injected before return. This is the only route by which
   * ShelvesActionReceiver enters the main receiver collection.
   */
  private ShelvesActionReceiver getShelvesActionReceiver() {
    return injectShelvesActionReceiver(ShelvesActionReceiver_Factory.newShelvesActionReceiver());
  }
}
