/*
 * Builds the application's object graph by hand, in the shape Dagger generates.
 * DaggerAppComponent.builder() takes an AppModule, and build() checks that the module is set
 * before constructing AppComponentImpl. That constructor runs the initialize steps, which fill one
 * Provider field per binding. Most fields wrap their factory lambda in DoubleCheck, so the object
 * is made on the first get() and shared afterwards; the others build a new object on every get().
 * Consumers reach the graph in two ways: view models through a class-keyed map of factories that
 * take a saved state handle, and activities, fragments, view models and helpers through inject
 * overloads that assign their members either as instances or as Lazy wrappers.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableMap;
import com.lanlevio.chronodrive.MainActivity;
import com.lanlevio.chronodrive.compose.ComposeMainActivity;
import com.lanlevio.chronodrive.compose.widgets.worker.UpdateWidgetWorker;
import com.lanlevio.chronodrive.ui.store.search.StoreSearchActivity;
import com.lanlevio.chronodrive.ui.account.removeaccount.RemoveAccountActivity;
import com.lanlevio.chronodrive.ui.account.chronocard.ChronoCardActivity;
import com.lanlevio.chronodrive.component.drive.DriveComponent;
import com.lanlevio.chronodrive.datasources.common.ChronodriveDatabase;
import com.lanlevio.chronodrive.di.base.BaseActivity;
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity;
import com.lanlevio.chronodrive.di.base.BaseViewBindingActivity;
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity;
import com.lanlevio.chronodrive.ui.launch.LaunchActivity;

import com.lanlevio.chronodrive.compose.ui.homepage.HomepageViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DaggerAppComponent {
  /**
   * Each call returns a fresh Builder. Each build() on it makes a separate component whose
   * DoubleCheck providers hold their own instances, so two components never share any of the
   * objects they create.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the AppModule that is handed to every provider taking a module argument. The same
   * instance reaches all initialize steps.
   */
  public static final class Builder {
    /**
     * Every provider lambda that calls a module method captures this one reference. It must hold a
     * module before build(), because the component never checks it again afterwards.
     */
    public AppModule module;

    public Builder setModule(AppModule module) {
      // Preconditions.checkNotNull throws NullPointerException on a null module. The failure
      // therefore shows at this call rather than later, inside some provider lambda on its first
      // get().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException naming AppModule when setModule was never called, so a
      // half-configured builder cannot produce a component.
      Preconditions.checkBuilderRequirement(module, AppModule.class);
      // The builder keeps its module, so calling build() twice gives two independent components
      // over the same AppModule instance.
      return new AppComponentImpl(module);
    }
  }

  /**
   * The application's object graph. Every provider field is a single instance per component
   * (DoubleCheck), created on its first get(). To add an injectee: declare inject(X) in
   * ApplicationComponent, implement it here by setting X's @Inject members from the provider
   * fields (base classes through injectBaseActivity / injectBaseViewBindingActivity /
   * injectBaseNavigationActivity); a view model built from the saved state handle gets one entry in
   * immutableViewModelFactoryMap(); a new binding gets a provider field in the initialize step
   * after the ones it reads.
   */
  public static final class AppComponentImpl implements ApplicationComponent {
    public Provider<Application> appContextProvider;
    public Provider<Context> contextProvider;
    /**
     * Most bindings below receive this through DoubleCheck.lazy. Because the field is already a
     * DoubleCheck, every such Lazy resolves to the same SharedPreferences, fetched from the module
     * only when a consumer first reads it.
     */
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<SharedPreferences> encryptedPreferencesProvider;
    public Provider<CoroutineScope> coroutineScopeProvider;
    public Provider<ChronodriveEnvironmentManager> envProvider;
    public Provider<ChronodriveApiClient> serviceManagerProvider;
    public Provider<DateManager> dateProvider;
    public Provider<CryptoManager> cryptoProvider;
    /**
     * Holds the customer DataStore itself, created once from the Application.
     * customerLocalProvider reads it together with the crypto manager, so every local customer
     * read and write goes through this single store.
     */
    public Provider<DataStore<CustomerData>> customerDataFactory;
    public Provider<CustomerLocalDataSource> customerLocalProvider;
    public Provider<RemoteCustomerDataSource> customerRemote;
    public Provider<CustomerRepository> customerRepositoryProvider;
    public Provider<ReachFiveFactory> reachFiveFactoryProvider;
    public Provider<AuthenticationRepository> authenticationRepositoryProvider;
    public Provider<UserConnectionProvider> userConnectionProvider;
    public Provider<CurrentUserIdProvider> currentUserIdProvider;
    public Provider<CustomerSessionManager> customerSessionProvider;
    /**
     * Not wrapped in single(): each get() builds a new LogoutUseCase. Its three dependencies are
     * still the component's shared authentication repository, customer repository and session
     * manager.
     */
    public Provider<LogoutUseCase> logoutUseCaseProvider;
    public Provider<SettingsLocalDataSource> settingsLocalProvider;
    public Provider<SettingsRemoteDataSource> settingsRemoteProvider;
    public Provider<SettingsRepository> settingsRepositoryProvider;
    public Provider<ConfigurationManager> configurationManagerProvider;
    public Provider<AppSessionManager> sessionProvider;
    public Provider<SnackManager> snackManagerProvider;
    public Provider<ChronodriveDatabase> databaseProvider;
    public Provider<SiteContentRepository> siteContentRepositoryProvider;
    public Provider<SitesRepository> sitesRepositoryProvider;
    public Provider<SiteRepository> siteRepositoryProvider;
    public Provider<CustomerSiteStore> customerSiteStoreProvider;
    public Provider<DeliveryModeRepository> deliveryModeRepositoryProvider;
    public Provider<CurrentSiteRepository> currentSiteRepositoryProvider;
    /**
     * Not memoized: each get() makes a new GetCurrentSiteIdUseCase over the one shared
     * CurrentSiteRepository. Several bindings receive the Provider itself rather than a use case,
     * so they can ask for a new one whenever they need it.
     */
    public Provider<GetCurrentSiteIdUseCase> getCurrentSiteIdUseCaseProvider;
    /**
     * Also unscoped. Each get() makes a new GetCurrentSiteContentUseCase, so the popin manager,
     * the app loading use case and each injected screen hold their own instance over the same
     * repository.
     */
    public Provider<GetCurrentSiteContentUseCase> getCurrentSiteContentUseCaseProvider;
    public Provider<AddressRepository> addressRepositoryProvider;
    /**
     * Unscoped as well. A DeliveryInformationResolver is built per get(), while the customer
     * repository, address repository and connection provider inside it are shared.
     */
    public Provider<DeliveryInformationResolver> deliveryInformationResolverProvider;
    public Provider<DeeplinkManager> deeplinkManagerProvider;
    public Provider<PrediggoSessionManager> prediggoSessionManagerProvider;
    public Provider<PianoManager> pianoManagerProvider;
    public Provider<AppsFlyerManager> appsFlyerManagerProvider;
    public Provider<ConsentManager> consentManagerProvider;
    public Provider<KaminoTracking> kaminoTrackingProvider;
    public Provider<PrediggoManager> prediggoManagerProvider;
    public Provider<CategoryManager> categoryManagerProvider;
    public Provider<OrderManager> orderManagerProvider;
    public Provider<AnalyticsTracker> analyticsTrackerProvider;
    public Provider<CartApi> cartApiProvider;
    public Provider<LocalCartDataSource> localCartDataSourceProvider;
    public Provider<CartRepository> cartRepositoryProvider;
    public Provider<LvManager> lvManagerProvider;
    /**
     * The Provider of the CmsMessageProvider binding, a single instance per component like the
     * other single() fields.
     */
    public Provider<CmsMessageProvider> cmsMessageProvider;
    public Provider<AddCartProductsUseCase> addCartProductsUseCaseProvider;
    public Provider<InAppMessageRepository> inAppMessageRepositoryProvider;
    public Provider<DataStore<Preferences>> settingsDataStoreProvider;
    public Provider<HuntingGameRepository> huntingGameRepositoryProvider;
    public Provider<HuntingGameManager> huntingGameManagerProvider;
    public Provider<DatedPreferencesManager> datedPreferencesManagerProvider;
    public Provider<UserBarcodeManager> userBarcodeManagerProvider;
    public Provider<ApiDataSource> apiDataSourceProvider;
    public Provider<ApiRepository> apiRepositoryProvider;
    public Provider<TinderProductProvider> tinderProductProvider;
    public Provider<LogoManager> logoManagerProvider;
    public Provider<CouponManager> couponManagerProvider;
    public Provider<NavigationManager> navigationManagerProvider;
    public Provider<PendingNavigationManager> pendingNavigationManagerProvider;
    public Provider<WidgetUpdaterManager> widgetUpdaterManagerProvider;
    public Provider<ShoppingListManager> shoppingListManagerProvider;
    public Provider<FavoriteProductsRepository> favoriteProductsRepositoryProvider;
    public Provider<PrividexManager> prividexManagerProvider;
    public Provider<NewFeatureTagManager> newFeatureTagManagerProvider;
    public Provider<PopinManager> popinManagerProvider;
    public Provider<SearchRepository> searchRepositoryProvider;
    public Provider<ProvenanceManager> provenanceManagerProvider;
    public Provider<AppLifecycleObserverManager> appLifecycleObserverManagerProvider;
    public Provider<CategoryBannersRepository> categoryBannersRepositoryProvider;
    public Provider<LoyaltyRepository> loyaltyRepositoryProvider;
    public Provider<ProductRepository> productRepositoryProvider;
    public Provider<SponsorshipRepository> sponsorshipRepositoryProvider;
    /**
     * One player holder for the whole component. Every KaminoVideoViewModel injected here receives
     * this same holder.
     */
    public Provider<PlayerHolder<ExoPlayer>> playerHolderProvider;
    public Provider<AppLoadingUseCase> appLoadingUseCaseProvider;
    public Provider<HomeDeliverySlotRepository> homeDeliverySlotRepositoryProvider;
    public Provider<ChangeAppDeliveryModeUseCase> changeAppDeliveryModeUseCaseProvider;
    public Provider<IsCustomerBirthdayUseCase> isCustomerBirthdayUseCaseProvider;
    public Provider<SeasonalLoadingAssetManager> seasonalLoadingAssetManagerProvider;
    // Stores and delivery
    public Provider<CityManager> cityManagerProvider;
    public Provider<SiteContactRepository> siteContactRepositoryProvider;
    public Provider<DriveSlotRepository> driveSlotRepositoryProvider;
    public Provider<SearchSitesUseCase> searchSitesUseCaseProvider;
    public Provider<UpdateCurrentSiteUseCase> updateCurrentSiteUseCaseProvider;
    public Provider<UpdateAddressAndSwitchUseCase> updateAddressAndSwitchUseCaseProvider;
    // Home
    public Provider<GetNextDriveSlotUseCase> getNextDriveSlotUseCaseProvider;
    public Provider<CustomerEvaluationManagerUseCase> customerEvaluationManagerUseCaseProvider;
    // Catalogue: product lists and the list-to-cart use case.
    public Provider<ProductsRepository> productsRepositoryProvider;
    public Provider<AddListToCartUseCase> addListToCartUseCaseProvider;
    public final AppComponentImpl self = this;

    /**
     * The whole provider graph is built once, here, at construction. The initialize steps must
     * run in this order, because each one reads fields that earlier steps assigned: a field read
     * before it is assigned is still null when a lambda below is created.
     */
    public AppComponentImpl(AppModule module) {
      // The steps only assign provider fields. No get() runs and no AppModule method is called
      // during construction, so building the component creates none of the bound objects.
      initialize(module);
      // A lambda reads the other provider fields through this when it runs, not when it is
      // created. A binding may therefore name a field assigned in a later step, as
      // serviceManagerProvider does with authenticationRepositoryProvider. What must hold is that
      // no get() runs before the constructor has returned.
      initialize2(module);
      initialize3(module);
      initialize4(module);
      initialize5(module);
      initialize6(module);
      initializeCatalogue(module);
    }

    /**
     * Wraps a factory in Dagger's DoubleCheck. The first get() runs the factory under a lock and
     * stores the result; every later get() returns that same object. The binding thus acts as one
     * instance per component, even when first requested from several threads.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
      return DoubleCheck.provider(provider);
    }

    // Provider graph setup, split across several methods.
    public final void initialize(AppModule module) {
      // A separate module call from contextProvider. This Application feeds the encrypted
      // preferences, the crypto manager and the data stores. contextProvider feeds the consent
      // manager, the barcode manager, the view models and the hunting game file.
      this.appContextProvider = single(() -> module.providesApplication());
      this.contextProvider = single(() -> module.provideApplicationContext());
      this.sharedPreferencesProvider = single(() -> module.provideDefaultPreferences());
      this.encryptedPreferencesProvider = single(() -> module.provideEncryptedPreferences(appContextProvider.get()));
      // One CoroutineScope, shared by every repository and manager below that takes a scope,
      // including the hunting game DataStore.
      this.coroutineScopeProvider = single(() -> module.provideCoroutineScope());
      // The environment is read from the default preferences; the API client reads it on each
      // call, so a changed setting reaches every service built later.
      this.envProvider = single(() -> module.provideChronodriveEnvironmentManager(DoubleCheck.lazy(sharedPreferencesProvider)));
      // The client's sign-in hooks read the authentication repository when a request is made, once
      // it is built below.
      this.serviceManagerProvider = single(() -> module.provideChronodriveApiClient(envProvider.get(), authenticationRepositoryProvider));
      // Reads the default preferences lazily. Settings, logo, hunting game, birthday, seasonal
      // asset and dated preference bindings all receive this same DateManager, the one
      // CustomDateViewModel also gets.
      this.dateProvider = single(() -> module.provideDateManager(DoubleCheck.lazy(sharedPreferencesProvider)));
      this.cryptoProvider = single(() -> module.provideCryptoManager(appContextProvider.get()));
      this.customerDataFactory = single(() -> module.provideCustomerDataStore(appContextProvider.get()));
      // Both inputs are singletons, so the local source always pairs the same DataStore with the
      // same crypto manager.
      this.customerLocalProvider = single(() -> module.provideCustomerLocalDataSource(customerDataFactory.get(), cryptoProvider.get()));
      this.customerRemote = single(() -> module.provideRemoteCustomerDataSource(serviceManagerProvider.get()));
      // Combines the remote source, which goes through the API client, with the local one and the
      // shared scope. Many bindings below call customerRepositoryProvider.get(), so whichever of
      // them runs first builds this whole chain.
      this.customerRepositoryProvider = single(() -> new CustomerRepositoryImpl(customerRemote.get(), customerLocalProvider.get(), coroutineScopeProvider.get()));
      // A singleton factory, not a client. The outer lambda runs once and yields a function; each
      // call of that function with a configuration makes a new ReachFive instance.
      this.reachFiveFactoryProvider = single(() -> config -> new co.reachfive.identity.sdk.core.ReachFive(config));
      // Its lambda calls serviceManagerProvider.get(), while the API client was handed
      // authenticationRepositoryProvider itself rather than its value. As a result, creating
      // either object never starts creating the other again before the first has finished.
      this.authenticationRepositoryProvider = single(() -> new AuthenticationRepositoryImpl(envProvider.get(), serviceManagerProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider), reachFiveFactoryProvider.get()));
      // Connection state comes from the authentication repository. The first get() here therefore
      // also builds the environment manager, the API client and the ReachFive factory through it.
      this.userConnectionProvider = single(() -> module.provideUserConnectionProvider(authenticationRepositoryProvider.get()));
      // The current user id is taken from the customer repository, not from the authentication
      // repository.
      this.currentUserIdProvider = single(() -> module.provideCurrentUserIdProvider(customerRepositoryProvider.get()));
      this.customerSessionProvider = single(() -> module.provideCustomerSessionManager());
      this.logoutUseCaseProvider = () -> new LogoutUseCase(authenticationRepositoryProvider.get(), customerRepositoryProvider.get(), customerSessionProvider.get());
      this.settingsLocalProvider = single(() -> module.provideSettingsLocalDataSource(DoubleCheck.lazy(sharedPreferencesProvider)));
      this.settingsRemoteProvider = single(() -> module.provideSettingsRemoteDataSource(serviceManagerProvider.get(), dateProvider.get()));
      // Because this calls userConnectionProvider.get(), the settings repository pulls in
      // authentication. Any first get() that needs settings, such as snackManagerProvider below,
      // thus also builds the authentication repository and the API client.
      this.settingsRepositoryProvider = single(() -> new SettingsRepositoryImpl(settingsLocalProvider.get(), settingsRemoteProvider.get(), coroutineScopeProvider.get(), userConnectionProvider.get()));
      // Receives the preferences as a Lazy but resolves the API client and authentication
      // repository as soon as it is created.
      this.configurationManagerProvider = single(() -> module.provideConfigurationManager(serviceManagerProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider), authenticationRepositoryProvider.get()));
      this.sessionProvider = single(() -> module.provideAppSessionManager());
      this.snackManagerProvider = single(() -> module.provideSnackManager(settingsRepositoryProvider.get()));
    }

    /**
     * Sites, delivery mode and the current site: they read the customer and the connection from
     * initialize.
     */
    public final void initialize2(AppModule module) {
      // The database is made once. The site content repository reads it, and
      // sitesRepositoryProvider wraps that content repository in turn.
      this.databaseProvider = single(() -> module.provideChronodriveDatabase());
      this.siteContentRepositoryProvider = single(() -> module.provideSiteContentRepository(databaseProvider.get()));
      this.sitesRepositoryProvider = single(() -> module.provideSitesRepository(siteContentRepositoryProvider.get()));
      // The SitesRemoteDataSourceImpl is created inside the lambda. Since the lambda runs only
      // once, the remote source is shared through this single repository.
      this.siteRepositoryProvider = single(() -> new SiteRepositoryImpl(new SitesRemoteDataSourceImpl(serviceManagerProvider.get()), sitesRepositoryProvider.get()));
      // Reads the default preferences lazily. Delivery mode, current site, change of delivery
      // mode, site update and address switch all read this one store.
      this.customerSiteStoreProvider = single(() -> new CustomerSiteStoreImpl(DoubleCheck.lazy(sharedPreferencesProvider)));
      this.deliveryModeRepositoryProvider = single(() -> new DeliveryModeRepositoryImpl(userConnectionProvider.get(), customerRepositoryProvider.get(), customerSiteStoreProvider.get(), coroutineScopeProvider.get()));
      // Needs the delivery mode and site repositories, so its first get() creates those too. The
      // two use case providers below read this repository again on each of their own get() calls.
      this.currentSiteRepositoryProvider = single(() -> new CurrentSiteRepositoryImpl(userConnectionProvider.get(), customerRepositoryProvider.get(), customerSiteStoreProvider.get(), deliveryModeRepositoryProvider.get(), siteRepositoryProvider.get(), coroutineScopeProvider.get()));
      this.getCurrentSiteIdUseCaseProvider = () -> new GetCurrentSiteIdUseCase(currentSiteRepositoryProvider.get());
      this.getCurrentSiteContentUseCaseProvider = () -> new GetCurrentSiteContentUseCase(currentSiteRepositoryProvider.get());
      this.addressRepositoryProvider = single(() -> new AddressRepositoryImpl(serviceManagerProvider.get()));
      // Each get() resolves a new DeliveryInformationResolver; only its three arguments are
      // shared.
      this.deliveryInformationResolverProvider = () -> new DeliveryInformationResolver(customerRepositoryProvider.get(), addressRepositoryProvider.get(), userConnectionProvider.get());
      this.deeplinkManagerProvider = single(() -> module.provideDeeplinkManager());
    }

    /**
     * Tracking and consent. AnalyticsTracker reads most other managers, none of which reads it.
     */
    public final void initialize3(AppModule module) {
      this.prediggoSessionManagerProvider = single(() -> module.providePrediggoSessionManager());
      this.pianoManagerProvider = single(() -> module.providePianoManager());
      this.appsFlyerManagerProvider = single(() -> module.provideAppsFlyerManager(deeplinkManagerProvider.get(), customerRepositoryProvider.get(), coroutineScopeProvider.get()));
      // The consent manager takes the AppsFlyer and Piano managers. Its first get() therefore
      // creates both, and through AppsFlyer also the deeplink manager and the customer repository.
      this.consentManagerProvider = single(() -> module.provideConsentManager(contextProvider.get(), appsFlyerManagerProvider.get(), pianoManagerProvider.get()));
      // Receives getCurrentSiteIdUseCaseProvider itself, not a use case. Kamino tracking can thus
      // obtain a new GetCurrentSiteIdUseCase each time it asks, instead of keeping one made at its
      // own creation.
      this.kaminoTrackingProvider = single(() -> module.provideKaminoTracking(consentManagerProvider.get(), envProvider.get(), userConnectionProvider.get(), currentUserIdProvider.get(), getCurrentSiteIdUseCaseProvider));
      // Like Kamino tracking, it takes the site id Provider rather than a resolved use case.
      this.prediggoManagerProvider = single(() -> module.providePrediggoManager(envProvider.get(), consentManagerProvider.get(), serviceManagerProvider.get(), prediggoSessionManagerProvider.get(), customerRepositoryProvider.get(), getCurrentSiteIdUseCaseProvider));
      this.categoryManagerProvider = single(() -> module.provideCategoryManager(serviceManagerProvider.get(), kaminoTrackingProvider.get()));
      this.orderManagerProvider = single(() -> module.provideOrderManager(serviceManagerProvider.get(), customerRepositoryProvider.get()));
      // The first get() here builds the order, category, consent, deeplink, Prediggo, AppsFlyer,
      // Kamino and Piano managers, plus the environment, connection and customer chain. Every
      // inject overload or factory that calls analyticsTrackerProvider.get() shares that cost once
      // per component.
      this.analyticsTrackerProvider = single(() -> module.provideAnalyticsTracker(orderManagerProvider.get(), categoryManagerProvider.get(), consentManagerProvider.get(), deeplinkManagerProvider.get(), prediggoManagerProvider.get(), appsFlyerManagerProvider.get(), kaminoTrackingProvider.get(), pianoManagerProvider.get(), envProvider.get(), userConnectionProvider.get(), customerRepositoryProvider.get(), getCurrentSiteIdUseCaseProvider));
      // Built from the environment, customer, connection and settings bindings. MainActivity is
      // the only consumer shown.
      this.prividexManagerProvider = single(() -> module.providePrividexConsentManager(envProvider.get(), customerRepositoryProvider.get(), userConnectionProvider.get(), settingsRepositoryProvider.get()));
    }

    /**
     * The other managers and repositories of the module, then the use cases of the launch.
     */
    public final void initialize4(AppModule module) {
      this.cartApiProvider = single(() -> module.provideCartApi(serviceManagerProvider.get()));
      this.localCartDataSourceProvider = single(() -> module.provideLocalCartDataSource());
      // The cart repository also takes the site id Provider, not a use case, next to the shared
      // API, local cart, connection and customer bindings.
      this.cartRepositoryProvider = single(() -> new CartRepositoryImpl(cartApiProvider.get(), localCartDataSourceProvider.get(), userConnectionProvider.get(), customerRepositoryProvider.get(), getCurrentSiteIdUseCaseProvider));
      this.lvManagerProvider = single(() -> module.provideLvManager());
      this.cmsMessageProvider = single(() -> module.provideCmsMessageProvider(DoubleCheck.lazy(sharedPreferencesProvider), serviceManagerProvider.get(), envProvider.get(), currentUserIdProvider.get(), getCurrentSiteIdUseCaseProvider));
      // Unscoped: each get() makes a new AddCartProductsUseCase. Because it calls
      // analyticsTrackerProvider.get(), the first one also builds the whole tracker graph.
      this.addCartProductsUseCaseProvider = () -> module.provideAddCartProductsUseCase(cartRepositoryProvider.get(), localCartDataSourceProvider.get(), analyticsTrackerProvider.get(), lvManagerProvider.get(), coroutineScopeProvider.get(), cmsMessageProvider.get());
      // The in-app message repository reads preferences lazily and the current user id eagerly.
      this.inAppMessageRepositoryProvider = single(() -> module.provideInAppMessageRepository(DoubleCheck.lazy(sharedPreferencesProvider), currentUserIdProvider.get()));
      this.settingsDataStoreProvider = single(() -> module.provideSettingsDataStore(appContextProvider.get()));
      // Builds a Preferences DataStore over a file named hunting_game, with a null corruption
      // handler, no migrations and the shared scope. The file lambda runs only when the DataStore
      // first needs the file. DataStore allows one active instance per file in a process, and
      // single() keeps this one to a single instance per component.
      this.huntingGameRepositoryProvider = single(() -> new com.lanlevio.chronodrive.repositories.hunting_game.HuntingGameRepositoryImpl(androidx.datastore.preferences.core.PreferenceDataStoreFactory.INSTANCE.create(null, java.util.Collections.emptyList(), coroutineScopeProvider.get(), () -> androidx.datastore.preferences.PreferenceDataStoreFile.preferencesDataStoreFile(contextProvider.get(), "hunting_game"))));
      // Its first get() creates the hunting game DataStore above, along with the tracker and the
      // settings repository.
      this.huntingGameManagerProvider = single(() -> module.provideHuntingGameManager(consentManagerProvider.get(), dateProvider.get(), analyticsTrackerProvider.get(), huntingGameRepositoryProvider.get(), coroutineScopeProvider.get(), customerRepositoryProvider.get(), settingsRepositoryProvider.get()));
      this.datedPreferencesManagerProvider = single(() -> module.provideDatedPreferencesManager(DoubleCheck.lazy(sharedPreferencesProvider), dateProvider.get()));
      this.userBarcodeManagerProvider = single(() -> module.provideUserBarcodeManager(contextProvider.get(), customerRepositoryProvider.get(), coroutineScopeProvider.get()));
      this.apiDataSourceProvider = single(() -> module.provideApiDataSource(serviceManagerProvider.get()));
      this.apiRepositoryProvider = single(() -> module.provideApiRepository(serviceManagerProvider.get()));
      // Combines the category manager, preferences and settings into the product provider that
      // TinderNewsViewModel and AccountViewModel receive.
      this.tinderProductProvider = single(() -> module.provideTinderProductProvider(categoryManagerProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider), settingsRepositoryProvider.get()));
      this.logoManagerProvider = single(() -> module.provideLogoManager(dateProvider.get()));
      this.couponManagerProvider = single(() -> module.provideCouponManager(serviceManagerProvider.get()));
      this.navigationManagerProvider = single(() -> module.provideNavigationManager());
      this.pendingNavigationManagerProvider = single(() -> module.providePendingNavigationManager());
      // Reads orders, the current user id and the connection state, so its first get() builds the
      // order manager and the customer chain.
      this.widgetUpdaterManagerProvider = single(() -> module.provideWidgetUpdaterManager(orderManagerProvider.get(), currentUserIdProvider.get(), userConnectionProvider.get()));
      this.shoppingListManagerProvider = single(() -> module.provideShoppingListManager(serviceManagerProvider.get()));
      this.favoriteProductsRepositoryProvider = single(() -> module.provideFavoriteProductsRepository(serviceManagerProvider.get(), analyticsTrackerProvider.get()));
      this.newFeatureTagManagerProvider = single(() -> module.provideNewFeatureTagManager(DoubleCheck.lazy(sharedPreferencesProvider), userConnectionProvider.get(), dateProvider.get()));
      // Calls deliveryInformationResolverProvider.get() and
      // getCurrentSiteContentUseCaseProvider.get(), both unscoped. The popin manager keeps the two
      // instances made on its own first get() for the component's whole lifetime.
      this.popinManagerProvider = single(() -> module.providePopinManager(DoubleCheck.lazy(sharedPreferencesProvider), serviceManagerProvider.get(), customerRepositoryProvider.get(), settingsRepositoryProvider.get(), deliveryInformationResolverProvider.get(), getCurrentSiteContentUseCaseProvider.get()));
      // Search depends on the delivery mode repository, so results follow the delivery mode that
      // repository holds.
      this.searchRepositoryProvider = single(() -> module.provideSearchRepository(serviceManagerProvider.get(), deliveryModeRepositoryProvider.get(), envProvider.get()));
      this.provenanceManagerProvider = single(() -> module.provideProvenanceManager());
      this.appLifecycleObserverManagerProvider = single(() -> module.provideAppLifecycleObserverManager());
      this.categoryBannersRepositoryProvider = single(() -> module.provideCategoryBannersRepository(DoubleCheck.lazy(sharedPreferencesProvider), serviceManagerProvider.get()));
      this.loyaltyRepositoryProvider = single(() -> module.provideLoyaltyRepository(serviceManagerProvider.get()));
      this.productRepositoryProvider = single(() -> module.provideProductRepository(serviceManagerProvider.get(), kaminoTrackingProvider.get()));
      this.sponsorshipRepositoryProvider = single(() -> module.provideSponsorshipRepository(serviceManagerProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider)));
      this.playerHolderProvider = single(() -> module.provideExoPlayerHolder());
      // Besides the API client, it reads the connection, the delivery mode and the lifecycle
      // observer manager, all shared.
      this.homeDeliverySlotRepositoryProvider = single(() -> new HomeDeliverySlotRepositoryImpl(serviceManagerProvider.get(), coroutineScopeProvider.get(), userConnectionProvider.get(), deliveryModeRepositoryProvider.get(), appLifecycleObserverManagerProvider.get()));
      // Unscoped: each get() makes a new ChangeAppDeliveryModeUseCase over the shared delivery
      // mode, current site, site store, cart, connection and customer bindings.
      this.changeAppDeliveryModeUseCaseProvider = () -> new ChangeAppDeliveryModeUseCase(deliveryModeRepositoryProvider.get(), currentSiteRepositoryProvider.get(), customerSiteStoreProvider.get(), cartRepositoryProvider.get(), userConnectionProvider.get(), customerRepositoryProvider.get());
      // Unscoped: a new birthday use case per get(), built on the shared customer repository and
      // date manager.
      this.isCustomerBirthdayUseCaseProvider = () -> new IsCustomerBirthdayUseCase(customerRepositoryProvider.get(), dateProvider.get());
      this.seasonalLoadingAssetManagerProvider = single(() -> new SeasonalLoadingAssetManager(dateProvider.get()));
      // Unscoped. Each AppLoadingUseCase also gets its own GetCurrentSiteContentUseCase, because
      // the content provider is unscoped too.
      this.appLoadingUseCaseProvider = () -> new AppLoadingUseCase(configurationManagerProvider.get(), categoryManagerProvider.get(), analyticsTrackerProvider.get(), settingsRepositoryProvider.get(), customerRepositoryProvider.get(), authenticationRepositoryProvider.get(), siteRepositoryProvider.get(), getCurrentSiteContentUseCaseProvider.get());
    }

    /**
     * Stores and delivery: cities, store contact, drive slots and the use cases of the store
     * locator and of the address check. They read the sites, the customer and the delivery mode.
     */
    public final void initialize5(AppModule module) {
      // Each of the next three repositories wraps only the API client and is shared.
      this.cityManagerProvider = single(() -> new CityManagerImpl(serviceManagerProvider.get()));
      this.siteContactRepositoryProvider = single(() -> new SiteContactRepositoryImpl(serviceManagerProvider.get()));
      this.driveSlotRepositoryProvider = single(() -> new DriveSlotRepositoryImpl(serviceManagerProvider.get()));
      // The next three providers are unscoped, so every store locator or address screen receives
      // fresh use cases over shared repositories.
      this.searchSitesUseCaseProvider = () -> new SearchSitesUseCase(siteRepositoryProvider.get());
      this.updateCurrentSiteUseCaseProvider = () -> new UpdateCurrentSiteUseCase(userConnectionProvider.get(), customerRepositoryProvider.get(), customerSiteStoreProvider.get());
      // Each get() also calls changeAppDeliveryModeUseCaseProvider.get(), so every
      // UpdateAddressAndSwitchUseCase carries its own ChangeAppDeliveryModeUseCase.
      this.updateAddressAndSwitchUseCaseProvider = () -> new UpdateAddressAndSwitchUseCase(addressRepositoryProvider.get(), customerRepositoryProvider.get(), userConnectionProvider.get(), deliveryModeRepositoryProvider.get(), customerSiteStoreProvider.get(), changeAppDeliveryModeUseCaseProvider.get());
    }

    /**
     * Home: the next drive slot of the store and its customers' rating, which the homepage shows.
     */
    public final void initialize6(AppModule module) {
      // Unscoped. It wraps the shared driveSlotRepositoryProvider instance, which the store
      // locator also reads.
      this.getNextDriveSlotUseCaseProvider = () -> new GetNextDriveSlotUseCase(driveSlotRepositoryProvider.get());
      // Resolves getCurrentSiteIdUseCaseProvider.get() when it is built, so each evaluation use
      // case holds one GetCurrentSiteIdUseCase fixed at its creation.
      this.customerEvaluationManagerUseCaseProvider = () -> new CustomerEvaluationManagerUseCase(serviceManagerProvider.get(), getCurrentSiteIdUseCaseProvider.get());
    }

    /**
     * The catalogue's product lists (shelves, searches, favourites) and the use case adding a
     * shopping list to the cart.
     */
    public final void initializeCatalogue(AppModule module) {
      // Shared products repository. Its first get() also builds productRepositoryProvider, and
      // through it Kamino tracking.
      this.productsRepositoryProvider = single(() -> new ProductsRepositoryImpl(envProvider.get(), deliveryModeRepositoryProvider.get(), productRepositoryProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider)));
      // Unscoped. A new AddListToCartUseCase per get() takes the same cart, local cart, tracker,
      // CMS and scope bindings as AddCartProductsUseCase, but no LV manager.
      this.addListToCartUseCaseProvider = () -> new AddListToCartUseCase(cartRepositoryProvider.get(), localCartDataSourceProvider.get(), analyticsTrackerProvider.get(), cmsMessageProvider.get(), coroutineScopeProvider.get());
    }

    // ---- view models built from the owner's saved state handle ----

    public Map<Class<? extends BaseViewModel>, Provider<AssistedViewModelFactory<?>>> viewModelFactoryMap() {
      // Returns the Guava ImmutableMap under the plain Map type that DaggerViewModelFactory takes.
      // Each call builds a new map.
      return immutableViewModelFactoryMap();
    }

    // View model factories keyed by view model class.
    public ImmutableMap<Class<? extends BaseViewModel>, Provider<AssistedViewModelFactory<?>>> immutableViewModelFactoryMap() {
      // The expected size only pre-sizes the builder, which grows past it.
      // ImmutableMap.Builder.build() throws IllegalArgumentException when a class is put twice, so
      // each view model class may appear only once.
      ImmutableMap.Builder<Class<? extends BaseViewModel>, Provider<AssistedViewModelFactory<?>>> builder = ImmutableMap.builderWithExpectedSize(7);
      // Each value is a Provider whose get() returns a factory from the saved state handle to a
      // view model. The get() calls inside the inner lambda run only when that factory is applied,
      // so building the map creates nothing. MainViewModel takes the handle first, then a new
      // ChangeAppDeliveryModeUseCase and DeliveryInformationResolver, and shared instances for the
      // rest.
      builder.put(MainViewModel.class, () -> handle -> new MainViewModel(handle, sharedPreferencesProvider.get(), configurationManagerProvider.get(), inAppMessageRepositoryProvider.get(), customerSessionProvider.get(), customerRepositoryProvider.get(), userConnectionProvider.get(), pianoManagerProvider.get(), siteRepositoryProvider.get(), currentSiteRepositoryProvider.get(), cartRepositoryProvider.get(), cmsMessageProvider.get(), shoppingListManagerProvider.get(), couponManagerProvider.get(), orderManagerProvider.get(), loyaltyRepositoryProvider.get(), homeDeliverySlotRepositoryProvider.get(), popinManagerProvider.get(), deliveryModeRepositoryProvider.get(), contextProvider.get(), changeAppDeliveryModeUseCaseProvider.get(), deliveryInformationResolverProvider.get(), categoryManagerProvider.get(), prediggoSessionManagerProvider.get(), prediggoManagerProvider.get()));
      // Apart from the session manager, every dependency is wrapped in DoubleCheck.lazy, so
      // nothing is built until the view model calls get(). For the unscoped
      // appLoadingUseCaseProvider and getCurrentSiteIdUseCaseProvider, the Lazy keeps the first
      // use case it makes, one per view model.
      builder.put(LaunchViewModel.class, () -> handle -> new LaunchViewModel(handle, DoubleCheck.lazy(appLoadingUseCaseProvider), DoubleCheck.lazy(authenticationRepositoryProvider), DoubleCheck.lazy(getCurrentSiteIdUseCaseProvider), sessionProvider.get(), DoubleCheck.lazy(favoriteProductsRepositoryProvider), DoubleCheck.lazy(searchRepositoryProvider), DoubleCheck.lazy(sharedPreferencesProvider), DoubleCheck.lazy(settingsRepositoryProvider), DoubleCheck.lazy(categoryManagerProvider), DoubleCheck.lazy(deeplinkManagerProvider), DoubleCheck.lazy(analyticsTrackerProvider), DoubleCheck.lazy(customerRepositoryProvider)));
      // A constructor reference taking only the handle. BlockingUpdateViewModel's members come
      // from inject(BlockingUpdateViewModel) in this class, which this factory does not call.
      builder.put(BlockingUpdateViewModel.class, () -> BlockingUpdateViewModel::new);
      // account part
      builder.put(DispatchViewModel.class, () -> handle -> new DispatchViewModel(handle, settingsRepositoryProvider.get(), new CustomerEvaluationManagerUseCase(serviceManagerProvider.get(), getCurrentSiteIdUseCaseProvider.get())));
      // Each LoginViewModel gets its own GetOrResetCartUseCase over the shared cart repository.
      // Its remaining members are set by inject(LoginViewModel).
      builder.put(LoginViewModel.class, () -> handle -> new LoginViewModel(handle, authenticationRepositoryProvider.get(), customerRepositoryProvider.get(), settingsRepositoryProvider.get(), deliveryModeRepositoryProvider.get(), deliveryInformationResolverProvider.get(), new GetOrResetCartUseCase(cartRepositoryProvider.get())));
      builder.put(ForgottenPasswordViewModel.class, () -> handle -> new ForgottenPasswordViewModel(handle, settingsRepositoryProvider.get()));
      // A new DeleteDeliveryInformationUseCase and IsWithoutKioskSegmentUseCase per view model,
      // both over the shared customer repository.
      builder.put(AccountViewModel.class, () -> handle -> new AccountViewModel(handle, settingsRepositoryProvider.get(), homeDeliverySlotRepositoryProvider.get(), deliveryInformationResolverProvider.get(), new DeleteDeliveryInformationUseCase(customerRepositoryProvider.get()), new IsWithoutKioskSegmentUseCase(customerRepositoryProvider.get())));
      // Handle only; the content use case, contact form use case, context and connection come from
      // inject(ContactViewModel).
      builder.put(ContactViewModel.class, () -> ContactViewModel::new);
      builder.put(FidelityViewModel.class, () -> handle -> new FidelityViewModel(handle, contextProvider.get(), analyticsTrackerProvider.get(), customerRepositoryProvider.get(), settingsRepositoryProvider.get()));
      builder.put(SponsorshipViewModel.class, () -> handle -> new SponsorshipViewModel(handle, settingsRepositoryProvider.get()));
      // The two landing view models ignore the handle and take no arguments.
      builder.put(FidelityLandingViewModel.class, () -> handle -> new FidelityLandingViewModel());
      builder.put(SponsorshipLandingViewModel.class, () -> handle -> new SponsorshipLandingViewModel());
      builder.put(NotificationViewModel.class, () -> handle -> new NotificationViewModel(handle, contextProvider.get(), inAppMessageRepositoryProvider.get(), analyticsTrackerProvider.get()));
      builder.put(NotificationParametersViewModel.class, () -> handle -> new NotificationParametersViewModel(handle, inAppMessageRepositoryProvider.get()));
      builder.put(OnboardingViewModel.class, () -> handle -> new OnboardingViewModel(handle, settingsRepositoryProvider.get(), analyticsTrackerProvider.get()));
      // The logout provider is unscoped, so every EnvironmentViewModel gets its own LogoutUseCase.
      builder.put(EnvironmentViewModel.class, () -> handle -> new EnvironmentViewModel(handle, logoutUseCaseProvider.get()));
      builder.put(CustomDateViewModel.class, () -> handle -> new CustomDateViewModel(handle, dateProvider.get()));
      // Handle only; Kamino tracking is assigned by inject(KaminoLogViewModel).
      builder.put(KaminoLogViewModel.class, () -> KaminoLogViewModel::new);
      builder.put(AccessibilityOptionsViewModel.class, () -> handle -> new AccessibilityOptionsViewModel(handle, settingsRepositoryProvider.get()));
      builder.put(CreateAccountViewModel.class, () -> handle -> new CreateAccountViewModel(handle, settingsRepositoryProvider.get(), currentSiteRepositoryProvider.get(), siteRepositoryProvider.get(), deliveryModeRepositoryProvider.get(), customerSiteStoreProvider.get()));
      builder.put(CreateShoppingListViewModel.class, () -> handle -> new CreateShoppingListViewModel(handle, settingsRepositoryProvider.get()));
      // Because the logout and resolver providers are unscoped, each WebViewViewModel gets its own
      // LogoutUseCase and DeliveryInformationResolver. Every other argument is a shared instance.
      builder.put(WebViewViewModel.class, () -> handle -> new WebViewViewModel(handle, appsFlyerManagerProvider.get(), consentManagerProvider.get(), deeplinkManagerProvider.get(), contextProvider.get(), cartRepositoryProvider.get(), cmsMessageProvider.get(), currentSiteRepositoryProvider.get(), loyaltyRepositoryProvider.get(), favoriteProductsRepositoryProvider.get(), configurationManagerProvider.get(), orderManagerProvider.get(), deliveryModeRepositoryProvider.get(), shoppingListManagerProvider.get(), authenticationRepositoryProvider.get(), customerRepositoryProvider.get(), homeDeliverySlotRepositoryProvider.get(), analyticsTrackerProvider.get(), snackManagerProvider.get(), settingsRepositoryProvider.get(), pianoManagerProvider.get(), provenanceManagerProvider.get(), logoutUseCaseProvider.get(), deliveryInformationResolverProvider.get()));
      // Each TinderNewsViewModel gets a new AddCartProductsUseCase.
      builder.put(TinderNewsViewModel.class, () -> handle -> new TinderNewsViewModel(handle, tinderProductProvider.get(), addCartProductsUseCaseProvider.get(), analyticsTrackerProvider.get(), settingsRepositoryProvider.get()));
      builder.put(WithoutKioskViewModel.class, () -> handle -> new WithoutKioskViewModel(handle, orderManagerProvider.get(), siteRepositoryProvider.get(), analyticsTrackerProvider.get(), settingsRepositoryProvider.get()));
      // Stores and delivery
      builder.put(StoreLocatorViewModel.class, () -> handle -> new StoreLocatorViewModel(handle, contextProvider.get(), analyticsTrackerProvider.get(), cityManagerProvider.get(), cartRepositoryProvider.get(), updateCurrentSiteUseCaseProvider.get(), getCurrentSiteIdUseCaseProvider.get(), settingsRepositoryProvider.get(), siteContactRepositoryProvider.get(), siteRepositoryProvider.get(), driveSlotRepositoryProvider.get(), searchSitesUseCaseProvider.get()));
      // Each AddressEligibilityViewModel gets a new UpdateAddressAndSwitchUseCase, which in turn
      // holds its own ChangeAppDeliveryModeUseCase.
      builder.put(AddressEligibilityViewModel.class, () -> handle -> new AddressEligibilityViewModel(handle, settingsRepositoryProvider.get(), deliveryModeRepositoryProvider.get(), addressRepositoryProvider.get(), currentSiteRepositoryProvider.get(), customerRepositoryProvider.get(), homeDeliverySlotRepositoryProvider.get(), cartRepositoryProvider.get(), updateAddressAndSwitchUseCaseProvider.get(), userConnectionProvider.get(), snackManagerProvider.get(), analyticsTrackerProvider.get(), contextProvider.get(), configurationManagerProvider.get(), cmsMessageProvider.get(), deeplinkManagerProvider.get(), pendingNavigationManagerProvider.get()));
      // Settings only; the slot, CMS, tracking and delivery members are set by
      // inject(DeliverySlotsViewModel).
      builder.put(DeliverySlotsViewModel.class, () -> handle -> new DeliverySlotsViewModel(handle, settingsRepositoryProvider.get()));
      // Home
      builder.put(HomepageViewModel.class, () -> HomepageViewModel::new);
      // Catalogue: shelves and product lists (members set by their inject methods).
      builder.put(CategoryLevel0ViewModel.class, () -> CategoryLevel0ViewModel::new);
      // These catalogue view models take only the handle; their inject overloads further down set
      // their managers.
      builder.put(CategoryLevel1ViewModel.class, () -> CategoryLevel1ViewModel::new);
      builder.put(CategoryListViewModel.class, () -> CategoryListViewModel::new);
      builder.put(ProductListViewModel.class, () -> ProductListViewModel::new);
      // FiltersPickerViewModel receives all its dependencies here.
      builder.put(FiltersPickerViewModel.class, () -> handle -> new FiltersPickerViewModel(handle, categoryManagerProvider.get(), favoriteProductsRepositoryProvider.get(), shoppingListManagerProvider.get(), analyticsTrackerProvider.get(), settingsRepositoryProvider.get()));
      builder.put(KaminoVideoViewModel.class, () -> KaminoVideoViewModel::new);
      // The cart and settings are passed at construction; search, category, tracking, provenance,
      // configuration and context come from inject(SearchViewModel).
      builder.put(SearchViewModel.class, () -> handle -> new SearchViewModel(handle, settingsRepositoryProvider.get(), cartRepositoryProvider.get()));
      builder.put(ShoppingListsViewModel.class, () -> handle -> new ShoppingListsViewModel(handle, shoppingListManagerProvider.get(), userConnectionProvider.get()));
      // Each factory built from the returned map keeps this exact set of entries.
      return builder.build();
    }

    /**
     * Each call returns a new DaggerViewModelFactory over a new map. MainActivity, LaunchActivity
     * and every viewModelFactory() caller each get their own.
     */
    public DaggerViewModelFactory injectedViewModelFactory() {
      return new DaggerViewModelFactory(viewModelFactoryMap());
    }

    @Override
    public ViewModelFactory viewModelFactory() {
      // Returns the same object injectedViewModelFactory() builds, typed as the ViewModelFactory
      // the component interface declares.
      return injectedViewModelFactory();
    }

    // ---- members of the base activities, shared by every injected activity ----

    public final void injectBaseActivity(BaseActivity activity) {
      // The Lazy defers building the configuration manager, which needs the API client and the
      // authentication repository, until the activity first reads it.
      activity.configurationManager = DoubleCheck.lazy(configurationManagerProvider);
      // Resolved now. The first activity injected builds the snack manager and, through it, the
      // settings repository and the authentication chain that settings reads.
      activity.snackManager = snackManagerProvider.get();
      activity.appSessionManager = sessionProvider.get();
      // Also Lazy, so the home delivery slot repository and its delivery mode chain are built only
      // on first use.
      activity.homeDeliverySlotRepository = DoubleCheck.lazy(homeDeliverySlotRepositoryProvider);
    }

    public final void injectBaseViewBindingActivity(BaseViewBindingActivity<?> activity) {
      // Runs the base step first, so each layer's members are set. A new activity should call the
      // inject step matching its deepest base class.
      injectBaseActivity(activity);
      // The three members added at this layer are Lazy over singletons, so each resolves to the
      // component's shared instance.
      activity.settingsRepository = DoubleCheck.lazy(settingsRepositoryProvider);
      activity.userConnectionProvider = DoubleCheck.lazy(userConnectionProvider);
      activity.customerRepository = DoubleCheck.lazy(customerRepositoryProvider);
    }

    public final void injectBaseNavigationActivity(BaseNavigationActivity<?> activity) {
      injectBaseViewBindingActivity(activity);
      // The tracker and cart stay Lazy, so injecting a navigation activity does not build the
      // analytics graph until the activity asks for it.
      activity.trackingManager = DoubleCheck.lazy(analyticsTrackerProvider);
      activity.cartRepository = DoubleCheck.lazy(cartRepositoryProvider);
    }

    // ---- injectees ----

    @Override
    public void inject(LaunchActivity activity) {
      // LaunchActivity takes the navigation base members, then its own. The birthday use case
      // stays Lazy, so one IsCustomerBirthdayUseCase is built only if the activity reads it.
      injectBaseNavigationActivity(activity);
      activity.isCustomerBirthdayUseCase = DoubleCheck.lazy(isCustomerBirthdayUseCaseProvider);
      activity.seasonalLoadingAssetManager = seasonalLoadingAssetManagerProvider.get();
      // A separate factory and map from MainActivity's, as each call builds a new one.
      activity.daggerViewModelFactory = injectedViewModelFactory();
      activity.deeplinkManager = deeplinkManagerProvider.get();
    }

    @Override
    public void inject(MainActivity activity) {
      // After the base members, the remaining fields are resolved at once. Injecting MainActivity
      // therefore builds most of the graph, including the consent, Prividex and site chains.
      injectBaseNavigationActivity(activity);
      activity.deeplinkManager = deeplinkManagerProvider.get();
      activity.authenticationRepository = authenticationRepositoryProvider.get();
      activity.inAppMessagesManager = inAppMessageRepositoryProvider.get();
      activity.pendingNavigationManager = pendingNavigationManagerProvider.get();
      activity.widgetUpdaterManager = widgetUpdaterManagerProvider.get();
      activity.dateManager = dateProvider.get();
      activity.daggerViewModelFactory = injectedViewModelFactory();
      activity.siteRepository = siteRepositoryProvider.get();
      activity.currentSiteRepository = currentSiteRepositoryProvider.get();
      activity.deliveryModeRepository = deliveryModeRepositoryProvider.get();
      // Receives a new DeliveryInformationResolver, since that provider is unscoped.
      activity.getCurrentDeliveryInformationUseCase = deliveryInformationResolverProvider.get();
      activity.didomiManager = consentManagerProvider.get();
      activity.prividexConsentManager = prividexManagerProvider.get();
      activity.newFeatureTagManager = newFeatureTagManagerProvider.get();
      // Built directly here, so each injection makes a new IsWithoutKioskSegmentUseCase over the
      // shared customer repository.
      activity.isWithoutKioskSegmentUseCase = new IsWithoutKioskSegmentUseCase(customerRepositoryProvider.get());
      activity.sessionManager = customerSessionProvider.get();
    }

    @Override
    public void inject(MainViewModel viewModel) {
      // Built with all its dependencies by its factory: no member to set.
    }

    @Override
    public void inject(DeepLinkingActivity activity) {
      // Sets only the deeplink manager; none of the base activity members are assigned for this
      // activity.
      activity.deeplinkManager = deeplinkManagerProvider.get();
    }

    @Override
    public void inject(ComposeMainActivity activity) {
      // Takes only the BaseActivity members, not the view binding or navigation ones. Consent and
      // tracking stay Lazy here, whereas MainActivity resolves its consent manager at injection.
      injectBaseActivity(activity);
      activity.deeplinkManager = deeplinkManagerProvider.get();
      activity.didomiManager = DoubleCheck.lazy(consentManagerProvider);
      activity.trackingManager = DoubleCheck.lazy(analyticsTrackerProvider);
    }

    @Override
    public void inject(BlockingUpdateViewModel viewModel) {
      // The factory built this view model from the handle alone, so these three members are its
      // only dependencies from the graph.
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.customerRepository = customerRepositoryProvider.get();
      viewModel.barcodeManager = userBarcodeManagerProvider.get();
    }

    @Override
    public void inject(LaunchViewModel viewModel) {
      // Built with all its dependencies by its factory: no member to set.
    }

    @Override
    public void inject(CmsHeaderInterceptor interceptor) {
      // Everything is resolved at injection. The DeliveryInformationResolver and
      // GetCurrentSiteIdUseCase are new for each interceptor, while the other members are the
      // component's shared objects.
      interceptor.chronodriveEnvironmentManager = envProvider.get();
      interceptor.sharedPreferences = sharedPreferencesProvider.get();
      interceptor.deliveryModeRepository = deliveryModeRepositoryProvider.get();
      interceptor.userConnectionProvider = userConnectionProvider.get();
      interceptor.customerRepository = customerRepositoryProvider.get();
      interceptor.addressRepository = addressRepositoryProvider.get();
      interceptor.getCurrentDeliveryInformationUseCase = deliveryInformationResolverProvider.get();
      interceptor.getCurrentSiteIdUseCase = getCurrentSiteIdUseCaseProvider.get();
    }

    @Override
    public void inject(ApiInterceptor interceptor) {
      // A new GetCurrentSiteIdUseCase and the shared delivery mode repository.
      interceptor.getCurrentSiteIdUseCase = getCurrentSiteIdUseCaseProvider.get();
      interceptor.deliveryModeRepository = deliveryModeRepositoryProvider.get();
    }

    @Override
    public void inject(ReachFiveAuthenticator authenticator) {
      // Receives the two Providers, not instances. The logout provider builds a new LogoutUseCase
      // on every get(), and the authentication repository is created only when the authenticator
      // first asks for it.
      authenticator.logoutUseCaseProvider = logoutUseCaseProvider;
      authenticator.authenticationRepository = authenticationRepositoryProvider;
    }
  
    // ---- account part: sign-in and account screens ----

    @Override
    public void inject(DispatchViewModel viewModel) {
      // Completes the view model whose factory already passed the settings repository and a
      // CustomerEvaluationManagerUseCase.
      viewModel.appContext = contextProvider.get();
      viewModel.chronodriveEnvironmentManager = envProvider.get();
      viewModel.logoManager = logoManagerProvider.get();
      viewModel.customerSessionManager = customerSessionProvider.get();
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.widgetUpdaterManager = widgetUpdaterManagerProvider.get();
      viewModel.deeplinkManager = deeplinkManagerProvider.get();
      viewModel.addressRepository = addressRepositoryProvider.get();
    }

    @Override
    public void inject(LoginViewModel viewModel) {
      // Completes the view model made by its factory with members its constructor does not take.
      viewModel.appContext = contextProvider.get();
      viewModel.appsFlyerManager = appsFlyerManagerProvider.get();
      viewModel.cmsManager = cmsMessageProvider.get();
      viewModel.logoManager = logoManagerProvider.get();
      // GetMigrationContextUseCase is new per injection and holds a GetCurrentSiteIdUseCase
      // resolved here.
      viewModel.getMigrationContextUseCase = new GetMigrationContextUseCase(deliveryModeRepositoryProvider.get(), getCurrentSiteIdUseCaseProvider.get());
      viewModel.cartRepository = cartRepositoryProvider.get();
      viewModel.siteRepository = siteRepositoryProvider.get();
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.addressRepository = addressRepositoryProvider.get();
    }

    @Override
    public void inject(ForgottenPasswordViewModel viewModel) {
      // Adds authentication, logo, CMS and context to the settings repository the factory already
      // passed.
      viewModel.authenticationRepository = authenticationRepositoryProvider.get();
      viewModel.logoManager = logoManagerProvider.get();
      viewModel.cmsManager = cmsMessageProvider.get();
      viewModel.appContext = contextProvider.get();
    }

    @Override
    public void inject(CreateAccountViewModel viewModel) {
      // These members complement the site and delivery bindings passed at construction.
      viewModel.appContext = contextProvider.get();
      viewModel.appsFlyerManager = appsFlyerManagerProvider.get();
      viewModel.cmsManager = cmsMessageProvider.get();
      viewModel.navigationManager = navigationManagerProvider.get();
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.logoManager = logoManagerProvider.get();
      viewModel.cartRepository = cartRepositoryProvider.get();
      viewModel.authenticationRepository = authenticationRepositoryProvider.get();
      viewModel.addressRepository = addressRepositoryProvider.get();
      viewModel.customerRepository = customerRepositoryProvider.get();
    }

    @Override
    public void inject(AccountNavFragment fragment) {
      // prefs is the raw default SharedPreferences, the same instance the Lazy wrappers elsewhere
      // resolve to.
      fragment.prefs = sharedPreferencesProvider.get();
      fragment.settingsRepository = settingsRepositoryProvider.get();
    }

    @Override
    public void inject(AccountViewModel viewModel) {
      // Adds these members to the settings, slot, resolver and two use cases the factory passed.
      viewModel.loyaltyManager = loyaltyRepositoryProvider.get();
      viewModel.inAppMessagesManager = inAppMessageRepositoryProvider.get();
      viewModel.orderManager = orderManagerProvider.get();
      viewModel.couponManager = couponManagerProvider.get();
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.popinManager = popinManagerProvider.get();
      viewModel.configurationManager = configurationManagerProvider.get();
      viewModel.deliveryModeRepository = deliveryModeRepositoryProvider.get();
      viewModel.newFeatureTagsManager = newFeatureTagManagerProvider.get();
      viewModel.cartRepository = cartRepositoryProvider.get();
      viewModel.prefs = sharedPreferencesProvider.get();
      viewModel.dateManager = dateProvider.get();
      // The logout provider is unscoped, so each AccountViewModel injection gets its own
      // LogoutUseCase.
      viewModel.logoutUseCase = logoutUseCaseProvider.get();
      viewModel.authenticationRepository = authenticationRepositoryProvider.get();
      viewModel.barcodeManager = userBarcodeManagerProvider.get();
      viewModel.customerRepository = customerRepositoryProvider.get();
      viewModel.addressRepository = addressRepositoryProvider.get();
      // pendingActionFlow receives a new GetCurrentSiteIdUseCase at injection.
      viewModel.pendingActionFlow = getCurrentSiteIdUseCaseProvider.get();
      // Builds a separate DriveSlotRepositoryImpl for this view model instead of reading
      // driveSlotRepositoryProvider, so it does not share that repository instance.
      // getNextDriveSlotUseCaseProvider builds the same use case over the shared one.
      viewModel.getNextDriveSlotUseCase = new GetNextDriveSlotUseCase(new DriveSlotRepositoryImpl(serviceManagerProvider.get()));
      viewModel.getCurrentSiteContentUseCase = getCurrentSiteContentUseCaseProvider.get();
      viewModel.currentSiteRepository = currentSiteRepositoryProvider.get();
      viewModel.tinderManager = tinderProductProvider.get();
      viewModel.didomiManager = consentManagerProvider.get();
    }

    @Override
    public void inject(NewFeatureTagHandler handler) {
      // The handler shares the same new-feature tag manager as the account and sponsorship
      // screens.
      handler.newFeatureTagManager = newFeatureTagManagerProvider.get();
    }

    @Override
    public void inject(ContactViewModel viewModel) {
      // SendContactFormUseCase is built directly with the API client and customer repository;
      // RemoveAccountPresenter builds its own the same way.
      viewModel.getCurrentSiteContentUseCase = getCurrentSiteContentUseCaseProvider.get();
      viewModel.sendContactFormUseCase = new SendContactFormUseCase(serviceManagerProvider.get(), customerRepositoryProvider.get());
      viewModel.appContext = contextProvider.get();
      viewModel.userConnectionProvider = userConnectionProvider.get();
    }

    @Override
    public void inject(FidelityViewModel viewModel) {
      // The only member set here; the factory passed context, tracking, customer and settings.
      viewModel.chronodriveEnvironmentManager = envProvider.get();
    }

    @Override
    public void inject(SponsorshipViewModel viewModel) {
      // Adds these members to the settings repository the factory passed.
      viewModel.appContext = contextProvider.get();
      viewModel.sponsorshipManager = sponsorshipRepositoryProvider.get();
      viewModel.snackManager = snackManagerProvider.get();
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.newFeatureTagManager = newFeatureTagManagerProvider.get();
      viewModel.customerRepository = customerRepositoryProvider.get();
    }

    @Override
    public void inject(HomepageCardDialogFragment fragment) {
      // Members go through RouteFieldSetter's static setters rather than plain assignment. setMeta
      // receives the customer repository and setNode the barcode manager.
      RouteFieldSetter.setMeta(fragment, customerRepositoryProvider.get());
      RouteFieldSetter.setNode(fragment, userBarcodeManagerProvider.get());
    }

    @Override
    public void inject(EnvironmentViewModel viewModel) {
      // The factory already passed a new LogoutUseCase; these add the shared configuration,
      // session and environment.
      viewModel.configurationManager = configurationManagerProvider.get();
      viewModel.customerSessionManager = customerSessionProvider.get();
      viewModel.chronodriveEnvironmentManager = envProvider.get();
    }

    @Override
    public void inject(KaminoLogViewModel viewModel) {
      // Kamino tracking is the only dependency this view model gets from the graph.
      viewModel.kaminoTrackingManager = kaminoTrackingProvider.get();
    }

    @Override
    public void inject(CreateShoppingListViewModel viewModel) {
      // Adds these members to the settings repository the factory passed.
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.shoppingListManager = shoppingListManagerProvider.get();
      viewModel.snackManager = snackManagerProvider.get();
      viewModel.appContext = contextProvider.get();
    }

    // ---- stores and delivery ----

    @Override
    public void inject(StoreLocatorViewModel viewModel) {
      // Built with all its dependencies by its factory: no member to set.
    }

    @Override
    public void inject(StoreSelector storeSelector) {
      // The shared site, contact and settings repositories.
      storeSelector.siteRepository = siteRepositoryProvider.get();
      storeSelector.siteContactRepository = siteContactRepositoryProvider.get();
      storeSelector.settingsRepository = settingsRepositoryProvider.get();
    }

    @Override
    public void inject(AddressEligibilityViewModel viewModel) {
      // Built with all its dependencies by its factory: no member to set.
    }

    @Override
    public void inject(DeliverySlotsViewModel viewModel) {
      // Completes the view model built with settings; the resolver is a new instance per
      // injection.
      viewModel.cmsManager = cmsMessageProvider.get();
      viewModel.homeDeliverySlotRepository = homeDeliverySlotRepositoryProvider.get();
      viewModel.snackManager = snackManagerProvider.get();
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.deliveryModeRepository = deliveryModeRepositoryProvider.get();
      viewModel.userConnectionProvider = userConnectionProvider.get();
      viewModel.getCurrentDeliveryInformationUseCase = deliveryInformationResolverProvider.get();
      viewModel.appContext = contextProvider.get();
    }

    @Override
    public void inject(WebViewViewModel viewModel) {
      // Built with all its dependencies by its factory: no member to set.
    }

    @Override
    public void inject(TinderNewsViewModel viewModel) {
      // Built with all its dependencies by its factory: no member to set.
    }

    @Override
    public void inject(UpdateWidgetWorker worker) {
      // Only the widget updater. Its first get() also builds the order manager, the current user
      // id and the connection chain.
      worker.widgetUpdaterManager = widgetUpdaterManagerProvider.get();
    }

    @Override
    public void inject(DriveComponent component) {
      // The field names differ from the bindings: chronodriveUserManager receives the customer
      // repository and deliveryModeManager the delivery mode repository.
      component.chronodriveUserManager = customerRepositoryProvider.get();
      component.deliveryModeManager = deliveryModeRepositoryProvider.get();
      component.trackingManager = analyticsTrackerProvider.get();
    }

    // ---- home ----

    @Override
    public void inject(HomepageFragment fragment) {
      // prefs and preferences both receive the same SharedPreferences instance.
      fragment.prefs = sharedPreferencesProvider.get();
      fragment.settingsRepository = settingsRepositoryProvider.get();
      fragment.userManager = customerRepositoryProvider.get();
      fragment.trackingManager = analyticsTrackerProvider.get();
      fragment.deeplinkManager = deeplinkManagerProvider.get();
      fragment.deliveryModeRepository = deliveryModeRepositoryProvider.get();
      fragment.preferences = sharedPreferencesProvider.get();
    }

    @Override
    public void inject(HomepageViewModel viewModel) {
      // Built from the handle alone, this view model gets all its dependencies here.
      viewModel.orderManager = orderManagerProvider.get();
      viewModel.sitesManager = currentSiteRepositoryProvider.get();
      // Both use cases come from unscoped providers, so each injection creates new ones;
      // sitesManager receives the current site repository.
      viewModel.getNextDriveSlotUseCase = getNextDriveSlotUseCaseProvider.get();
      viewModel.customerEvaluationManagerUseCase = customerEvaluationManagerUseCaseProvider.get();
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.chronodriveUserManager = customerRepositoryProvider.get();
      viewModel.userConnectionProvider = userConnectionProvider.get();
      viewModel.getCurrentDeliveryInformationUseCase = deliveryInformationResolverProvider.get();
      viewModel.deliveryModeManager = deliveryModeRepositoryProvider.get();
      viewModel.cmsManager = cmsMessageProvider.get();
      viewModel.inAppMessagesManager = inAppMessageRepositoryProvider.get();
      viewModel.categoryManager = categoryManagerProvider.get();
      viewModel.bookingSlotManager = homeDeliverySlotRepositoryProvider.get();
      viewModel.logoManager = logoManagerProvider.get();
      viewModel.settingsRepository = settingsRepositoryProvider.get();
      viewModel.preferences = sharedPreferencesProvider.get();
      viewModel.context = contextProvider.get();
      viewModel.cartRepository = cartRepositoryProvider.get();
      viewModel.provenanceManager = provenanceManagerProvider.get();
    }

    @Override
    public void inject(BasePopinBottomSheetFragment fragment) {
      // The base step shared by the popin bottom sheets below.
      fragment.trackingManager = analyticsTrackerProvider.get();
    }

    @Override
    public void inject(MerchPopinBottomSheetFragment fragment) {
      // The cast selects the BasePopinBottomSheetFragment overload at compile time, so the shared
      // tracking member is set first. Without it, the call would resolve to this same method and
      // recurse without end.
      inject((BasePopinBottomSheetFragment) fragment);
      fragment.popinManager = popinManagerProvider.get();
    }

    @Override
    public void inject(LadWelcomeBottomSheet fragment) {
      // Same base step first, then the deeplink manager.
      inject((BasePopinBottomSheetFragment) fragment);
      fragment.deeplinkManager = deeplinkManagerProvider.get();
    }

    @Override
    public void inject(LadEligibilityWelcomeBottomSheet fragment) {
      // Same base step first, then a new DeliveryInformationResolver.
      inject((BasePopinBottomSheetFragment) fragment);
      fragment.getCurrentDeliveryInformationUseCase = deliveryInformationResolverProvider.get();
    }

    @Override
    public void inject(LadWelcomeDialog fragment) {
      // Sets only the deeplink manager; no popin base step runs for this dialog.
      fragment.deeplinkManager = deeplinkManagerProvider.get();
    }

    @Override
    public void inject(LadEligibilityWelcomeDialog fragment) {
      // A new resolver and the shared tracker.
      fragment.getCurrentDeliveryInformationUseCase = deliveryInformationResolverProvider.get();
      fragment.trackingManager = analyticsTrackerProvider.get();
    }

    @Override
    public void inject(CmsPopinDialog fragment) {
      // Shares the popin manager instance with MerchPopinBottomSheetFragment and the account
      // screen.
      fragment.popinManager = popinManagerProvider.get();
      fragment.trackingManager = analyticsTrackerProvider.get();
    }

    @Override
    public void inject(com.lanlevio.chronodrive.component.cms.lad.LadEligibilityWelcomeComponent component) {
      // The same popin manager and tracker as CmsPopinDialog.
      component.popinManager = popinManagerProvider.get();
      component.trackingManager = analyticsTrackerProvider.get();
    }

    // ---- intermediate screens (ui/**) ----

    @Override
    public void inject(StoreSearchActivity activity) {
      // Only the navigation base members; the screen's presenter has its own overload below.
      injectBaseNavigationActivity(activity);
    }

    @Override
    public void inject(StoreSearchPresenter presenter) {
      // The shared city manager, the same one the store locator view model receives.
      presenter.cityManager = cityManagerProvider.get();
    }

    @Override
    public void inject(RemoveAccountActivity activity) {
      injectBaseNavigationActivity(activity);
    }

    @Override
    public void inject(RemoveAccountPresenter presenter) {
      // A new SendContactFormUseCase per injection, plus a new GetCurrentSiteIdUseCase.
      presenter.sendContactFormUseCase = new SendContactFormUseCase(serviceManagerProvider.get(), customerRepositoryProvider.get());
      presenter.getCurrentSiteIdUseCase = getCurrentSiteIdUseCaseProvider.get();
    }

    @Override
    public void inject(ChronoCardActivity activity) {
      injectBaseNavigationActivity(activity);
      // The barcode manager is resolved at injection; its first get() needs the context, customer
      // repository and scope.
      activity.userBarcodeManager = userBarcodeManagerProvider.get();
    }

    // ---- catalogue: shelves, product lists, search, filters ----

    @Override
    public void inject(CategoryListLevel0Fragment fragment) {
      // The level 0 fragment also receives the tracker; the level 1 and level 2 fragments below
      // take only prefs and settings.
      fragment.prefs = sharedPreferencesProvider.get();
      fragment.settingsRepository = settingsRepositoryProvider.get();
      fragment.trackingManager = analyticsTrackerProvider.get();
    }

    @Override
    public void inject(CategoryListLevel1Fragment fragment) {
      fragment.prefs = sharedPreferencesProvider.get();
      fragment.settingsRepository = settingsRepositoryProvider.get();
    }

    @Override
    public void inject(CategoryListLevel2Fragment fragment) {
      fragment.prefs = sharedPreferencesProvider.get();
      fragment.settingsRepository = settingsRepositoryProvider.get();
    }

    @Override
    public void inject(ProductListComposeFragment fragment) {
      fragment.prefs = sharedPreferencesProvider.get();
      fragment.settingsRepository = settingsRepositoryProvider.get();
      // tracker receives the deeplink manager.
      fragment.tracker = deeplinkManagerProvider.get();
    }

    @Override
    public void inject(CategoryLevel0ViewModel viewModel) {
      // Completes a view model built from the handle alone.
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.categoryManager = categoryManagerProvider.get();
      viewModel.cmsManager = cmsMessageProvider.get();
    }

    @Override
    public void inject(CategoryLevel1ViewModel viewModel) {
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.categoryManager = categoryManagerProvider.get();
    }

    @Override
    public void inject(CategoryListViewModel viewModel) {
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.categoryManager = categoryManagerProvider.get();
      // analyticsHelper receives the CmsMessageProvider binding.
      viewModel.analyticsHelper = cmsMessageProvider.get();
    }

    @Override
    public void inject(BannerHandler handler) {
      // configProvider receives the CmsMessageProvider binding, and getCurrentSiteIdUseCase a new
      // use case per injection.
      handler.configProvider = cmsMessageProvider.get();
      handler.deeplinkManager = deeplinkManagerProvider.get();
      handler.trackingManager = analyticsTrackerProvider.get();
      handler.categoryBannerManager = categoryBannersRepositoryProvider.get();
      handler.kaminoTrackingManager = kaminoTrackingProvider.get();
      handler.getCurrentSiteIdUseCase = getCurrentSiteIdUseCaseProvider.get();
      handler.context = contextProvider.get();
    }

    @Override
    public void inject(ProductListViewModel viewModel) {
      // The first get() of the products repository also builds the product repository and Kamino
      // tracking.
      viewModel.productsRepository = productsRepositoryProvider.get();
      viewModel.categoryManager = categoryManagerProvider.get();
      viewModel.cmsManager = cmsMessageProvider.get();
      viewModel.trackingManager = analyticsTrackerProvider.get();
      // Its first get() creates the hunting game DataStore, if nothing has requested it yet.
      viewModel.huntingGameManager = huntingGameManagerProvider.get();
      viewModel.cartRepository = cartRepositoryProvider.get();
      viewModel.settingsRepository = settingsRepositoryProvider.get();
      viewModel.snackManager = snackManagerProvider.get();
      viewModel.userConnectionProvider = userConnectionProvider.get();
      viewModel.shoppingListManager = shoppingListManagerProvider.get();
      viewModel.kaminoTracking = kaminoTrackingProvider.get();
      viewModel.provenanceManager = provenanceManagerProvider.get();
      viewModel.appContext = contextProvider.get();
    }

    @Override
    public void inject(ProductsListComponentHandler handler) {
      handler.prefs = sharedPreferencesProvider.get();
      // secondaryRepository receives the provenance manager.
      handler.secondaryRepository = provenanceManagerProvider.get();
      handler.didomiManager = consentManagerProvider.get();
      handler.snackManager = snackManagerProvider.get();
      handler.configurationManager = configurationManagerProvider.get();
      handler.trackingManager = analyticsTrackerProvider.get();
      handler.settingsRepository = settingsRepositoryProvider.get();
      handler.huntingGameManager = huntingGameManagerProvider.get();
      // Both cart use cases come from unscoped providers, so each handler gets its own pair.
      handler.addCartProductsUseCase = addCartProductsUseCaseProvider.get();
      handler.addListToCartUseCase = addListToCartUseCaseProvider.get();
      handler.cartRepository = cartRepositoryProvider.get();
    }

    @Override
    public void inject(FiltersPickerViewModel viewModel) {
      // Built with all its dependencies by its factory: no member to set.
    }

    @Override
    public void inject(SearchViewModel viewModel) {
      // Completes the view model that its factory built with the settings and cart repositories.
      viewModel.appContext = contextProvider.get();
      viewModel.searchManager = searchRepositoryProvider.get();
      viewModel.categoryManager = categoryManagerProvider.get();
      viewModel.trackingManager = analyticsTrackerProvider.get();
      viewModel.provenanceManager = provenanceManagerProvider.get();
      viewModel.configurationManager = configurationManagerProvider.get();
    }

    @Override
    public void inject(KaminoVideoViewModel viewModel) {
      viewModel.trackingManager = analyticsTrackerProvider.get();
      // exoPlayerPoolManager receives the component-wide player holder, shared by every
      // KaminoVideoViewModel.
      viewModel.exoPlayerPoolManager = playerHolderProvider.get();
      viewModel.kaminoTrackingManager = kaminoTrackingProvider.get();
    }
  }
}
