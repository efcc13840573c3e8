package com.lanlevio.chronodrive.di;

import com.android.volley.RequestQueue;
import com.lanlevio.chronodrive.ChronoApplication;
import com.lanlevio.chronodrive.globals.ChronoConfigImpl;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManagerImpl;
import com.lanlevio.chronodrive.globals.XmlCatConfigImpl;
import com.lanlevio.chronodrive.globals.trackers.TagManagerImpl;
import com.lanlevio.chronodrive.launch.DeepLinkingActivity;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.chronodrive.launch.account.CreateAccountActivity;
import com.lanlevio.chronodrive.launch.config.ConfigFragment;
import com.lanlevio.chronodrive.launch.config.ConfigPresenter;
import com.lanlevio.chronodrive.launch.login.LoadingFragment;
import com.lanlevio.chronodrive.launch.login.LoginFragment;
import com.lanlevio.chronodrive.launch.password.LostPasswordFragment;
import com.lanlevio.chronodrive.launch.store.StoreDetailFragment;
import com.lanlevio.chronodrive.launch.store.StoreListFragment;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.SaveCartToListFragment;
import com.lanlevio.chronodrive.main.WebViewActivity;
import com.lanlevio.chronodrive.main.XmlCatFragment;
import com.lanlevio.chronodrive.main.apprating.AppRatingDialogFragment;
import com.lanlevio.chronodrive.main.cart.CartDrawerFragment;
import com.lanlevio.chronodrive.main.cart.ChangeStoreDialogFragment;
import com.lanlevio.chronodrive.main.cart.CheckoutActivity;
import com.lanlevio.chronodrive.main.cart.actions.ChronoAddProductActionImplV2;
import com.lanlevio.chronodrive.main.cart.cartdelta.CartDeltaDialogFragment;
import com.lanlevio.chronodrive.main.cart.cartdelta.HolderCartDelta;
import com.lanlevio.chronodrive.main.cart.dialogs.ToutChronoDialogFragment;
import com.lanlevio.chronodrive.main.cart.dialogs.YummyDialogFragment;
import com.lanlevio.chronodrive.main.contact.ContactFormFragment;
import com.lanlevio.chronodrive.main.contact.ContactFragment;
import com.lanlevio.chronodrive.main.dues.DuesContainerFragment;
import com.lanlevio.chronodrive.main.dues.DuesFragment;
import com.lanlevio.chronodrive.main.faqcgv.FaqCgvFragment;
import com.lanlevio.chronodrive.main.favorites.AbstractFavoritesFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesContainerSmartphoneFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesContainerTabletFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesSuperContainerFragment;
import com.lanlevio.chronodrive.main.favorites.favorite.FavoritesProductsFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.chronodrive.main.zonereco.ZoneRecoFragment;
import com.lanlevio.chronodrive.main.zonereco.ZoneRecoFragment_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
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
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.memo.MemoManager;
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
import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.UpdateManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;

import javax.inject.Provider;

/**
 * Implements ChronoDriveComponent by handing each getter and inject call to a provider field, a
 * module factory method or a private inject helper. The provider fields and both modules must be
 * assigned before any of these methods runs. A getter or helper reached while its field is still
 * null throws NullPointerException.
 */
public final class DaggerChronoDriveComponent implements ChronoDriveComponent {
  /**
   * Unqualified Provider in this file is javax.inject.Provider. Whether get() hands back a shared
   * or a fresh instance depends on how each provider was built, not on this class.
   */
  private Provider<TopCartManager> provideTopCartManagerProvider;

  private Provider<ChronoOrdersManager> provideChronoOrdersManagerProvider;

  /**
   * This field serves getChronoCart and yields a CartManager. It is a different binding from
   * provideChronoCartManagerProvider, which yields a ChronoCartManager.
   */
  private Provider<CartManager> providerChronoCartProvider;

  private Provider<ChronoTopCartManager> provideChronoTopCartManagerProvider;

  private Provider<SuggestionManager> provideSuggestionManagerProvider;

  private Provider<ProvenanceManager> provideProvenanceManagerProvider;

  private Provider<SubstitutionManager> provideSubstitutionManagerProvider;

  private Provider<RecipeDao> provideRecipeDaoProvider;

  private Provider<ChronoFavoriteManager> provideChronoFavoriteManagerProvider;

  private Provider<ZoneRecoDao> provideZoneRecoDaoProvider;

  private Provider<DatabaseManager> provideDatabaseManagerProvider;

  /**
   * Despite the get prefix, this is a provider field like the others, read only by
   * getZoneRecoManager.
   */
  private Provider<ZoneRecoManager> getZoneRecoManagerProvider;

  private Provider<UpdateManager> provideUpdateManagerProvider;

  private Provider<RequestQueue> provideRequestQueueProvider;

  /**
   * Shared by getProductCache-style lookups and by injectZoneRecoFragment, so both see whatever
   * instance this provider returns.
   */
  private Provider<ProductCache> provideProductCachetCacheProvider;

  /**
   * Several getters call factory methods on this module directly instead of going through a
   * provider field. It must be non-null before getAddProductsAction, getCellBuilder,
   * getCellBuilderProvider, getCellConfig or injectZoneRecoFragment is called.
   */
  private ChronoDriveDaggerModule chronoDriveDaggerModule;

  /**
   * Read only by getWebviewDeeplinkManager, which calls the module factory directly on every call.
   */
  private DataManagerDaggerModule dataManagerDaggerModule;

  private Provider<AppRatingManager> provideAppRatingManagerProvider;

  private Provider<CacheManager> provideCacheManagerProvider;

  private Provider<ChronoCartManager> provideChronoCartManagerProvider;

  private Provider<ChronoPatchClientManagerImpl> provideChronoPatchClientManagerImplProvider;

  private Provider<ChronoSearchManager> provideChronoSearchManagerProvider;

  private Provider<ChronoShelvesManager> provideChronoShelvesManagerProvider;

  private Provider<ChronoSyncServiceManager> provideChronoSyncServiceManagerProvider;

  private Provider<ChronoUserManager> provideChronoUserManagerProvider;

  private Provider<DeepLinkingManager> provideDeepLinkingManagerProvider;

  private Provider<DuesDao> provideDuesDaoProvider;

  private Provider<DuesManager> provideDuesManagerProvider;

  private Provider<MemoManager> provideMemoManagerProvider;

  private Provider<OrdersManager> provideOrdersManagerProvider;

  private Provider<PatchClientManager> providePatchClientManagerProvider;

  private Provider<PlusDao> providePlusDaoProvider;

  private Provider<PlusManager> providePlusManagerProvider;

  private Provider<SQLRequest> provideSQLRequestProvider;

  private Provider<ShelvesDao> provideShelvesDaoProvider;

  private Provider<ShelvesManager> provideShelvesManagerProvider;

  private Provider<StoreManager> provideStoreManagerProvider;

  private Provider<SyncServiceManager> provideSyncServiceManagerProvider;

  private Provider<TopCartDao> provideTopCartDaoProvider;

  private Provider<UserDao> provideUserDaoProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<XmlCatManager> provideXmlCatManagerProvider;

  private Provider<XmlParserFactory> provideXmlParserFactoryProvider;

  /**
   * Fills the fragment's injected members from this component and returns the same instance, so
   * callers can chain it. The cell-builder provider comes from the module on each call, not from a
   * stored provider. The provenance manager and product cache come from their provider fields at
   * the moment of injection.
   */
  private ZoneRecoFragment injectZoneRecoFragment(ZoneRecoFragment instance) {
    // Same module call as getCellBuilderProvider. The fragment receives whatever that module
    // method returns on this call.
    ZoneRecoFragment_MembersInjector.injectCellBuilderProvider(
        instance,
        ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory
            .proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    // Reads the provider now, so the fragment keeps the manager current at injection time, not a
    // lazy handle.
    ZoneRecoFragment_MembersInjector.injectProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    ZoneRecoFragment_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  private Provider<AppIndexingManager> provideAppIndexingManagerProvider;

  /**
   * No provider field backs this binding. Each call goes straight to the module factory, so any
   * reuse of instances is up to that module method.
   */
  @Override
  public AddProductsAction getAddProductsAction() {
    return ChronoDriveDaggerModule_ProvideAddProductsActionFactory
        .proxyProvideAddProductsAction(chronoDriveDaggerModule);
  }

  @Override
  public AppIndexingManager getAppIndexingManager() {
    return provideAppIndexingManagerProvider.get();
  }

  @Override
  public AppRatingManager getAppRatingManager() {
    return provideAppRatingManagerProvider.get();
  }

  @Override
  public CacheManager getCacheManager() {
    return provideCacheManagerProvider.get();
  }

  /**
   * Like getAddProductsAction, this goes through the module on every call with no caching in this
   * class.
   */
  @Override
  public CellBuilder getCellBuilder() {
    return ChronoDriveDaggerModule_ProvideCellBuilderFactory
        .proxyProvideCellBuilder(chronoDriveDaggerModule);
  }

  /**
   * CellBuilder.Provider is a nested type of CellBuilder, not javax.inject.Provider. It must stay
   * qualified here because the unqualified name already refers to the imported
   * javax.inject.Provider.
   */
  @Override
  public CellBuilder.Provider getCellBuilderProvider() {
    return ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory
        .proxyProvideCellBuilderProvider(chronoDriveDaggerModule);
  }

  /**
   * Module-backed like the other cell getters. Callers cannot assume two calls return the same
   * CellConfig unless the module guarantees it.
   */
  @Override
  public CellConfig getCellConfig() {
    return ChronoDriveDaggerModule_ProvideCellConfigFactory
        .proxyProvideCellConfig(chronoDriveDaggerModule);
  }

  /**
   * Returns the CartManager binding. For the ChronoCartManager binding, use getChronoCartManager,
   * which reads a separate provider.
   */
  @Override
  public CartManager getChronoCart() {
    return providerChronoCartProvider.get();
  }

  @Override
  public ChronoCartManager getChronoCartManager() {
    return provideChronoCartManagerProvider.get();
  }

  @Override
  public ChronoFavoriteManager getChronoFavoriteManager() {
    return provideChronoFavoriteManagerProvider.get();
  }

  @Override
  public ChronoOrdersManager getChronoOrdersManager() {
    return provideChronoOrdersManagerProvider.get();
  }

  @Override
  public ChronoPatchClientManagerImpl getChronoPatchClientManagerImpl() {
    return provideChronoPatchClientManagerImplProvider.get();
  }

  @Override
  public ChronoSearchManager getChronoSearchManager() {
    return provideChronoSearchManagerProvider.get();
  }

  @Override
  public ChronoShelvesManager getChronoShelvesManager() {
    return provideChronoShelvesManagerProvider.get();
  }

  @Override
  public ChronoSyncServiceManager getChronoSyncServiceManager() {
    return provideChronoSyncServiceManagerProvider.get();
  }

  @Override
  public ChronoTopCartManager getChronoTopCartManager() {
    return provideChronoTopCartManagerProvider.get();
  }

  @Override
  public ChronoUserManager getChronoUserManager() {
    return provideChronoUserManagerProvider.get();
  }

  @Override
  public DatabaseManager getDatabaseManager() {
    return provideDatabaseManagerProvider.get();
  }

  @Override
  public DeepLinkingManager getDeepLinkingManager() {
    return provideDeepLinkingManagerProvider.get();
  }

  @Override
  public DuesDao getDuesDao() {
    return provideDuesDaoProvider.get();
  }

  @Override
  public DuesManager getDuesManager() {
    return provideDuesManagerProvider.get();
  }

  @Override
  public MemoManager getMemoManager() {
    return provideMemoManagerProvider.get();
  }

  @Override
  public OrdersManager getOrdersManager() {
    return provideOrdersManagerProvider.get();
  }

  @Override
  public PatchClientManager getPatchClientManager() {
    return providePatchClientManagerProvider.get();
  }

  @Override
  public PlusDao getPlusDao() {
    return providePlusDaoProvider.get();
  }

  @Override
  public PlusManager getPlusManager() {
    return providePlusManagerProvider.get();
  }

  @Override
  public ProvenanceManager getProvenanceManager() {
    return provideProvenanceManagerProvider.get();
  }

  @Override
  public RecipeDao getRecipeDao() {
    return provideRecipeDaoProvider.get();
  }

  @Override
  public RequestQueue getRequestQueue() {
    return provideRequestQueueProvider.get();
  }

  @Override
  public SQLRequest getSQLRequest() {
    return provideSQLRequestProvider.get();
  }

  @Override
  public ShelvesDao getShelvesDao() {
    return provideShelvesDaoProvider.get();
  }

  @Override
  public ShelvesManager getShelvesManager() {
    return provideShelvesManagerProvider.get();
  }

  @Override
  public StoreManager getStoreManager() {
    return provideStoreManagerProvider.get();
  }

  @Override
  public SubstitutionManager getSubstitutionManager() {
    return provideSubstitutionManagerProvider.get();
  }

  @Override
  public SuggestionManager getSuggestionManager() {
    return provideSuggestionManagerProvider.get();
  }

  @Override
  public SyncServiceManager getSyncServiceManager() {
    return provideSyncServiceManagerProvider.get();
  }

  @Override
  public TopCartDao getTopCartDao() {
    return provideTopCartDaoProvider.get();
  }

  @Override
  public TopCartManager getTopCartManager() {
    return provideTopCartManagerProvider.get();
  }

  @Override
  public UpdateManager getUpdateManager() {
    return provideUpdateManagerProvider.get();
  }

  @Override
  public UserDao getUserDao() {
    return provideUserDaoProvider.get();
  }

  @Override
  public UserManager getUserManager() {
    return provideUserManagerProvider.get();
  }

  /**
   * Goes through DataManagerDaggerModule directly, not a provider field, so a null
   * dataManagerDaggerModule fails here and nowhere else in this class.
   */
  @Override
  public WebviewDeeplinkManager getWebviewDeeplinkManager() {
    return DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory
        .proxyProvideWebviewDeeplinkManager(dataManagerDaggerModule);
  }

  @Override
  public XmlCatManager getXmlCatManager() {
    return provideXmlCatManagerProvider.get();
  }

  @Override
  public XmlParserFactory getXmlParserFactory() {
    return provideXmlParserFactoryProvider.get();
  }

  @Override
  public ZoneRecoDao getZoneRecoDao() {
    return provideZoneRecoDaoProvider.get();
  }

  @Override
  public ZoneRecoManager getZoneRecoManager() {
    return getZoneRecoManagerProvider.get();
  }

  /**
   * Field injection into the application object. The helper must run before the application reads
   * any injected member, or those members are still null.
   */
  @Override
  public void inject(ChronoApplication application) {
    injectChronoApplication(application);
  }

  @Override
  public void inject(ChronoConfigImpl chronoConfigImpl) {
    // No members to inject.
  }

  @Override
  public void inject(ParcelableArrayListManager parcelableArrayListManager) {
    // No members to inject.
  }

  /**
   * Injects members into a ProductCache passed in by the caller. This is separate from
   * provideProductCachetCacheProvider, which supplies a ProductCache to other objects.
   */
  @Override
  public void inject(ProductCache cache) {
    injectProductCache(cache);
  }

  @Override
  public void inject(WarnManagerImpl warnManagerImpl) {
    injectWarnManagerImpl(warnManagerImpl);
  }

  @Override
  public void inject(XmlCatConfigImpl xmlCatConfigImpl) {
    // No members to inject.
  }

  @Override
  public void inject(TagManagerImpl tagManagerImpl) {
    injectTagManagerImpl(tagManagerImpl);
  }

  @Override
  public void inject(DeepLinkingActivity deepLinkingActivity) {
    injectDeepLinkingActivity(deepLinkingActivity);
  }

  @Override
  public void inject(LaunchActivity launchActivity) {
    injectLaunchActivity(launchActivity);
  }

  @Override
  public void inject(CreateAccountActivity createAccountActivity) {
    injectCreateAccountActivity(createAccountActivity);
  }

  @Override
  public void inject(ConfigFragment configFragment) {
    injectConfigFragment(configFragment);
  }

  @Override
  public void inject(ConfigPresenter configPresenter) {
    injectConfigPresenter(configPresenter);
  }

  @Override
  public void inject(LoadingFragment loadingFragment) {
    injectLoadingFragment(loadingFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(LostPasswordFragment lostPasswordFragment) {
    injectLostPasswordFragment(lostPasswordFragment);
  }

  @Override
  public void inject(StoreDetailFragment storeDetailFragment) {
    injectStoreDetailFragment(storeDetailFragment);
  }

  @Override
  public void inject(StoreListFragment storeListFragment) {
    injectStoreListFragment(storeListFragment);
  }

  @Override
  public void inject(MainActionReceiver mainActionReceiver) {
    injectMainActionReceiver(mainActionReceiver);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SaveCartToListFragment saveCartToListFragment) {
    injectSaveCartToListFragment(saveCartToListFragment);
  }

  @Override
  public void inject(WebViewActivity webViewActivity) {
    injectWebViewActivity(webViewActivity);
  }

  @Override
  public void inject(XmlCatFragment xmlCatFragment) {
    injectXmlCatFragment(xmlCatFragment);
  }

  @Override
  public void inject(AppRatingDialogFragment appRatingDialogFragment) {
    injectAppRatingDialogFragment(appRatingDialogFragment);
  }

  @Override
  public void inject(CartDrawerFragment cartDrawerFragment) {
    injectCartDrawerFragment(cartDrawerFragment);
  }

  @Override
  public void inject(ChangeStoreDialogFragment changeStoreDialogFragment) {
    injectChangeStoreDialogFragment(changeStoreDialogFragment);
  }

  @Override
  public void inject(CheckoutActivity checkoutActivity) {
    injectCheckoutActivity(checkoutActivity);
  }

  /**
   * Injects into an action object rather than a UI class. Members are available only after this
   * call returns.
   */
  @Override
  public void inject(ChronoAddProductActionImplV2 chronoAddProductActionImplV2) {
    injectChronoAddProductActionImplV2(chronoAddProductActionImplV2);
  }

  @Override
  public void inject(CartDeltaDialogFragment cartDeltaDialogFragment) {
    injectCartDeltaDialogFragment(cartDeltaDialogFragment);
  }

  /**
   * Injects into a holder, not a fragment. Each holder instance must be passed here itself before
   * its members are used.
   */
  @Override
  public void inject(HolderCartDelta holderCartDelta) {
    injectHolderCartDelta(holderCartDelta);
  }

  @Override
  public void inject(ToutChronoDialogFragment toutChronoDialogFragment) {
    injectToutChronoDialogFragment(toutChronoDialogFragment);
  }

  @Override
  public void inject(YummyDialogFragment yummyDialogFragment) {
    injectYummyDialogFragment(yummyDialogFragment);
  }

  @Override
  public void inject(ContactFormFragment contactFormFragment) {
    injectContactFormFragment(contactFormFragment);
  }

  @Override
  public void inject(ContactFragment contactFragment) {
    injectContactFragment(contactFragment);
  }

  @Override
  public void inject(DuesContainerFragment duesContainerFragment) {
    injectDuesContainerFragment(duesContainerFragment);
  }

  @Override
  public void inject(DuesFragment duesFragment) {
    injectDuesFragment(duesFragment);
  }

  @Override
  public void inject(FaqCgvFragment faqCgvFragment) {
    injectFaqCgvFragment(faqCgvFragment);
  }

  /**
   * Java picks among these inject overloads by the argument's static type at compile time. A
   * fragment held as AbstractFavoritesFragment lands here even if a more specific overload exists
   * for its runtime class.
   */
  @Override
  public void inject(AbstractFavoritesFragment abstractFavoritesFragment) {
    injectAbstractFavoritesFragment(abstractFavoritesFragment);
  }

  /**
   * Smartphone and tablet containers each have their own overload and helper. A fragment declared
   * as one of these types is routed to its own helper, never to the abstract one.
   */
  @Override
  public void inject(
      FavoritesContainerSmartphoneFragment favoritesContainerSmartphoneFragment) {
    injectFavoritesContainerSmartphoneFragment(favoritesContainerSmartphoneFragment);
  }

  @Override
  public void inject(FavoritesContainerTabletFragment favoritesContainerTabletFragment) {
    injectFavoritesContainerTabletFragment(favoritesContainerTabletFragment);
  }

  /**
   * The super-container has its own helper, separate from the smartphone and tablet containers.
   * Passing one of those through this overload would not compile unless its static type is
   * FavoritesSuperContainerFragment.
   */
  @Override
  public void inject(FavoritesSuperContainerFragment favoritesSuperContainerFragment) {
    injectFavoritesSuperContainerFragment(favoritesSuperContainerFragment);
  }

  @Override
  public void inject(FavoritesProductsFragment favoritesProductsFragment) {
    injectFavoritesProductsFragment(favoritesProductsFragment);
  }
}
