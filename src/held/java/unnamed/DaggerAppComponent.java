package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.media3.exoplayer.ExoPlayer;

import com.lanlevio.chronodrive.ChronodriveApplication;
import com.lanlevio.chronodrive.MainActivity;
import com.lanlevio.chronodrive.component.cms.lad.LadCartAlertComponent;
import com.lanlevio.chronodrive.component.cms.lad.LadEligibilityWelcomeComponent;
import com.lanlevio.chronodrive.compose.ComposeMainActivity;
import com.lanlevio.chronodrive.compose.widgets.worker.UpdateWidgetWorker;
import com.lanlevio.chronodrive.datasources.common.ChronodriveDatabase;
import com.lanlevio.chronodrive.repositories.hunting_game.HuntingGameRepositoryImpl;
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity;
import com.lanlevio.chronodrive.ui.launch.LaunchActivity;

import java.util.Map;

public final class DaggerAppComponent {
  /**
   * Each call returns a separate builder with no module set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the AppModule that is handed to every factory taking a module argument. The same
   * instance reaches all eight initialize steps.
   */
  public static final class Builder {
    public AppModule module;

    public Builder setModule(AppModule module) {
      this.module = q1c.b(module);
      return this;
    }

    /**
     * Each call constructs a separate AppComponentImpl with its own provider fields. Two builds
     * share none of the provider objects assigned in the initialize steps.
     */
    public ApplicationComponent build() {
      q1c.a(module, AppModule.class);
      return new AppComponentImpl(module);
    }
  }

  public static final class AppComponentImpl implements ApplicationComponent {
    /**
     * Some field names do not match the types they carry, so go by the type parameter.
     * settingsRepositoryProvider holds AppCoroutineScope. lifecycleCallbacksProvider holds
     * SettingsRepository. activityLifecycleProvider holds UserConnection. coroutineScopeProvider
     * holds SettingsLocal. streamerProvider holds SnackManager. remoteCustomerProvider holds
     * UserDiscovery.
     */
    public czc<SharedPreferences> sharedPreferencesProvider;
    public czc<Environment> envProvider;
    public czc<ApiServiceManager> serviceManagerProvider;
    public czc<Application> appContextProvider;
    public czc<SharedPreferences> settingsProvider;
    public czc<CookieStore> configProvider;
    public czc<AuthenticationRepositoryImpl> authenticationRepositoryImplProvider;
    public czc<AuthenticationRepository> settingsManagerProvider;
    public czc<Configuration> userSettingsProvider;
    public czc<SettingsLocal> coroutineScopeProvider;
    public czc<DateManager> dateProvider;
    public czc<SettingsRemote> userProvider;
    public czc<AppCoroutineScope> settingsRepositoryProvider;
    public czc<UserConnection> activityLifecycleProvider;
    public czc<SettingsRepositoryImpl> settingsRepoImpl;
    public czc<SettingsRepository> lifecycleCallbacksProvider;
    public czc<SnackManager> streamerProvider;
    public czc<AppSession> sessionProvider;
    public czc<CustomerRemote> customerRemote;
    public czc<y24<CustomerData>> customerDataFactory;
    public czc<Crypto> cryptoProvider;
    public czc<CustomerLocal> customerLocalProvider;
    public czc<CustomerRepositoryImpl> customerRepoImpl;
    public czc<CustomerRepository> customerRepositoryProvider;
    public czc<UserDiscovery> remoteCustomerProvider;
    public czc<DeliveryModeRepository2> deliveryModeRepository2Provider;
    public czc<DeliveryModeRepository> deliveryModeRepositoryProvider;
    public czc<AppConfig> appConfigProvider;
    public czc<AnalyticsManagerImpl> analyticsManagerImplProvider;
    public czc<AnalyticsManager> analyticsManagerProvider;
    public czc<OrderRepository> orderRepositoryProvider;
    public czc<Context> contextProvider;
    public czc<DeepLinkManager> deepLinkManagerProvider;
    public czc<Navigator> navigatorProvider;
    public czc<FeatureFlags> featureFlagsProvider;
    public czc<ErrorHandler> errorHandlerProvider;
    public czc<CustomerSession> customerSessionProvider;
    public czc<StoreRemote> storeRemoteProvider;
    public czc<ChronodriveDatabase> databaseProvider;
    public czc<StoreDao> cacheProvider;
    public czc<StoreLocal> databaseServiceProvider;
    public czc<StoreRepositoryImpl> storeRepositoryImplProvider;
    public czc<StoreRepository> storeRepositoryProvider;
    public czc<SessionManagerImpl> sessionManagerImplProvider;
    public czc<SessionManager> sessionManagerProvider;
    public czc<GetCustomerUseCase> getCustomerUseCaseProvider;
    public czc<AuthManager> authManagerProvider;
    public czc<CartService> cartServiceProvider;
    public czc<NotificationHelper> notificationHelperProvider;
    public czc<AppNotificationManager> notificationManagerProvider;
    public czc<AppTracker> appTrackerProvider;
    public czc<BasketRemote> basketRemoteProvider;
    public czc<BasketLocal> basketLocalProvider;
    public czc<BasketRepositoryImpl> basketRepositoryImplProvider;
    public czc<BasketRepository> basketRepositoryProvider;
    public czc<OnboardingManager> onboardingManagerProvider;
    public czc<StartupChecker> startupCheckerProvider;
    public czc<LoyaltyRepository> loyaltyRepositoryProvider;
    public czc<ResourceProvider> resourceProviderProvider;
    public czc<DispatcherProvider> dispatcherProviderProvider;
    public czc<WidgetManager> widgetManagerProvider;
    public czc<AccountRepositoryImpl> accountRepositoryImplProvider;
    public czc<AccountRepository> accountRepositoryProvider;
    /**
     * Each view model has two fields: a factory, and a czc<Object> that wraps it. The czc<Object>
     * is what the factory map stores.
     */
    public HomeViewModelFactory homeViewModelFactory;
    public czc<Object> homeViewModelFactoryProvider;
    public czc<GetUserContextUseCase> getUserContextUseCaseProvider;
    public czc<GetCartUseCase> getCartUseCaseProvider;
    public czc<ProductRepository> productRepositoryProvider;
    public czc<GetCartStateUseCase> getCartStateUseCaseProvider;
    public StoreViewModelFactory storeViewModelFactory;
    public czc<Object> storeViewModelFactoryProvider;
    public LoginViewModelFactory loginViewModelFactory;
    public czc<Object> loginViewModelFactoryProvider;
    public czc<ImageLoader> imageLoaderProvider;
    public AccountViewModelFactory accountViewModelFactory;
    public czc<Object> accountViewModelFactoryProvider;
    public CartRepositoryFactory cartRepositoryFactory;
    public czc<Object> cartRepositoryFactoryProvider;
    public czc<SlotSelector> slotSelectorProvider;
    public czc<DeliveryModeUseCase> deliveryModeUseCaseProvider;
    public czc<EnvironmentChecker> environmentCheckerProvider;
    public czc<PromotionRemote> promotionRemoteProvider;
    public czc<OrderManager> orderManagerProvider;
    public czc<ContentRemote> contentRemoteProvider;
    public czc<GetSessionUseCase> getSessionUseCaseProvider;
    public czc<LadManager> ladManagerProvider;
    public czc<SearchHistory> searchHistoryProvider;
    public czc<PaymentRemote> paymentRemoteProvider;
    public czc<ProfileRemote> profileRemoteProvider;
    public czc<FavoritesRepository> favoritesRepositoryProvider;
    public czc<PianoPreparationFactory> pianoPreparationFactoryProvider;
    public czc<LocationService> locationServiceProvider;
    public czc<DriveSlotRepositoryImpl> driveSlotRepositoryImplProvider;
    public czc<DriveSlotRepository> driveSlotRepositoryProvider;
    public czc<NextDriveSlotUseCase> nextDriveSlotUseCaseProvider;
    public czc<RegistrationRemote> registrationRemoteProvider;
    public MainViewModelFactory mainViewModelFactory;
    public czc<Object> mainViewModelFactoryProvider;
    public czc<ReviewManager> reviewManagerProvider;
    public czc<PushManager> pushManagerProvider;
    public CheckoutViewModelFactory checkoutViewModelFactory;
    public czc<Object> checkoutViewModelFactoryProvider;
    public czc<AddToCartUseCase> addToCartUseCaseProvider;
    public ProductViewModelFactory productViewModelFactory;
    public czc<Object> productViewModelFactoryProvider;
    public czc<StoreSelectionRepositoryImpl> storeSelectionRepositoryImplProvider;
    public czc<StoreSelectionRepository> storeSelectionRepositoryProvider;
    public czc<StoreSelectionUseCase> storeSelectionUseCaseProvider;
    public ContactViewModelFactory contactViewModelFactory;
    public czc<Object> contactViewModelFactoryProvider;
    public SettingsViewModelFactory settingsViewModelFactory;
    public czc<Object> settingsViewModelFactoryProvider;
    public ProfileViewModelFactory profileViewModelFactory;
    public czc<Object> profileViewModelFactoryProvider;
    public CartViewModelFactory cartViewModelFactory;
    public czc<Object> cartViewModelFactoryProvider;
    public CartSummaryViewModelFactory cartSummaryViewModelFactory;
    public czc<Object> cartSummaryViewModelFactoryProvider;
    public CartValidationViewModelFactory cartValidationViewModelFactory;
    public czc<Object> cartValidationViewModelFactoryProvider;
    public AddressViewModelFactory addressViewModelFactory;
    public czc<Object> addressViewModelFactoryProvider;
    public DebugViewModelFactory debugViewModelFactory;
    public czc<Object> debugViewModelFactoryProvider;
    public OrdersViewModelFactory ordersViewModelFactory;
    public czc<Object> ordersViewModelFactoryProvider;
    public OrderDetailViewModelFactory orderDetailViewModelFactory;
    public czc<Object> orderDetailViewModelFactoryProvider;
    public PaymentViewModelFactory paymentViewModelFactory;
    public czc<Object> paymentViewModelFactoryProvider;
    public LocationViewModelFactory locationViewModelFactory;
    public czc<Object> locationViewModelFactoryProvider;
    public ErrorViewModelFactory errorViewModelFactory;
    public czc<Object> errorViewModelFactoryProvider;
    public czc<SearchRemote> searchRemoteProvider;
    public SearchViewModelFactory searchViewModelFactory;
    public czc<Object> searchViewModelFactoryProvider;
    public LoginFormViewModelFactory loginFormViewModelFactory;
    public czc<Object> loginFormViewModelFactoryProvider;
    public OrderTrackingViewModelFactory orderTrackingViewModelFactory;
    public czc<Object> orderTrackingViewModelFactoryProvider;
    public czc<PushTokenStore> pushTokenStoreProvider;
    public czc<TokenRegistrar> tokenRegistrarProvider;
    public RegistrationViewModelFactory registrationViewModelFactory;
    public czc<Object> registrationViewModelFactoryProvider;
    public FavoritesViewModelFactory favoritesViewModelFactory;
    public czc<Object> favoritesViewModelFactoryProvider;
    /**
     * Holds the vy4.c-wrapped form of favoritesViewModelFactoryProvider. The map uses this field,
     * not the unwrapped one.
     */
    public czc<AssistedViewModelFactory<?>> favoritesViewModelAssistedFactoryProvider;
    public czc<y24<HuntingGameData>> huntingGameDataStoreProvider;
    public czc<HuntingGameRepositoryImpl> huntingGameRepositoryImplProvider;
    public czc<HuntingGameRepository> huntingGameRepositoryProvider;
    public czc<HuntingGameManager> huntingGameManagerProvider;
    public HuntingGameViewModelFactory huntingGameViewModelFactory;
    public czc<Object> huntingGameViewModelFactoryProvider;
    public czc<AssistedViewModelFactory<?>> huntingGameViewModelAssistedFactoryProvider;
    public WelcomeViewModelFactory welcomeViewModelFactory;
    public czc<Object> welcomeViewModelFactoryProvider;
    public InfoViewModelFactory infoViewModelFactory;
    public czc<Object> infoViewModelFactoryProvider;
    public czc<DeliveryStateUseCase> deliveryStateUseCaseProvider;
    public NavigationViewModelFactory navigationViewModelFactory;
    public czc<Object> navigationViewModelFactoryProvider;
    public czc<ProductRemote> productRemoteProvider;
    public czc<ProductDetailRepository> productDetailRepositoryProvider;
    public ProductDetailViewModelFactory productDetailViewModelFactory;
    public czc<Object> productDetailViewModelFactoryProvider;
    public czc<InstanceHolder<ExoPlayer>> playerHolderProvider;
    public VideoViewModelFactory videoViewModelFactory;
    public czc<Object> videoViewModelFactoryProvider;
    public BasketViewModelFactory basketViewModelFactory;
    public czc<Object> basketViewModelFactoryProvider;
    public SplashViewModelFactory splashViewModelFactory;
    public czc<Object> splashViewModelFactoryProvider;
    public AboutViewModelFactory aboutViewModelFactory;
    public czc<Object> aboutViewModelFactoryProvider;
    public czc<LadRepository> ladRepositoryProvider;
    public LadViewModelFactory ladViewModelFactory;
    public czc<Object> ladViewModelFactoryProvider;
    public czc<PromotionService> promotionServiceProvider;
    public czc<PromotionUseCase> promotionUseCaseProvider;
    public czc<StoreUseCase> storeUseCaseProvider;
    public PromotionsViewModelFactory promotionsViewModelFactory;
    public czc<Object> promotionsViewModelFactoryProvider;
    public CheckoutFlowViewModelFactory checkoutFlowViewModelFactory;
    public czc<Object> checkoutFlowViewModelFactoryProvider;
    public czc<UpdateManager> updateManagerProvider;
    public czc<LoginRemote> loginRemoteProvider;
    public final AppComponentImpl self = this;

    /**
     * The whole provider graph is built once, here, at construction. The eight initialize steps
     * must run in this order, because each one reads fields that earlier steps assigned. A field
     * read before it is assigned is still null when it is handed to a factory's create. For
     * example, initialize4 wraps accountViewModelFactory, which is only set at the end of
     * initialize3. Likewise, initialize7 wraps huntingGameRepositoryImplProvider, which is set at
     * the end of initialize6.
     */
    public AppComponentImpl(AppModule module) {
      // This step assigns the roots that every later step depends on: sharedPreferencesProvider,
      // envProvider, serviceManagerProvider, appContextProvider, customerRepositoryProvider,
      // settingsRepositoryProvider and activityLifecycleProvider.
      initialize(module);
      initialize2(module);
      initialize3(module);
      initialize4(module);
      initialize5(module);
      initialize6(module);
      initialize7(module);
      initialize8(module);
    }

    @Override
    public void inject(OrdersViewModel ordersViewModel) {
      injectOrdersViewModel(ordersViewModel);
    }

    /**
     * Each call builds a new use case. It uses the same driveSlotRepositoryProvider that
     * NextDriveSlotUseCaseFactory receives in initialize4.
     */
    public NextDriveSlotUseCase nextDriveSlotUseCase() {
      return new NextDriveSlotUseCase(driveSlotRepositoryProvider.get());
    }

    public final ErrorViewModel injectErrorViewModel(ErrorViewModel errorViewModel) {
      ErrorViewModelMembersInjector.injectAppTracker(errorViewModel, appTrackerProvider.get());
      ErrorViewModelMembersInjector.injectErrorHandler(errorViewModel, errorHandlerProvider.get());
      return errorViewModel;
    }

    /**
     * This sets no members. BasketViewModel also has an entry in the factory map, built from
     * basketViewModelFactoryProvider.
     */
    @Override
    public void inject(BasketViewModel basketViewModel) {}

    // Provider graph setup, split across several methods.
    public final void initialize(AppModule module) {
      // Lines in this method follow their dependencies. sharedPreferencesProvider feeds
      // envProvider, envProvider feeds serviceManagerProvider, and most remotes built later take
      // serviceManagerProvider. Moving a line above a field it reads would pass null to that
      // factory.
      this.sharedPreferencesProvider = vy4.c(SharedPrefsFactory.create(module));
      this.envProvider = vy4.c(EnvironmentFactory.create(module, sharedPreferencesProvider));
      // Every remote, OrderRepository, CartService and other factory below that takes
      // serviceManagerProvider depends on envProvider through it. So the Environment built from
      // sharedPreferencesProvider reaches all of them.
      this.serviceManagerProvider = vy4.c(ApiServiceManagerFactory.create(module, envProvider));
      this.appContextProvider = vy4.c(ApplicationFactory.create(module));
      this.settingsProvider = vy4.c(DefaultPrefsFactory.create(module, appContextProvider));
      // Only the authentication repository on the next line reads the cookie store provider.
      this.configProvider = vy4.c(CookieStoreFactory.create());
      // The Impl provider is kept unwrapped and is read only on the next line. Every consumer
      // takes the vy4.c result, settingsManagerProvider, instead. The same pairing is used for the
      // settings, customer, delivery mode, analytics, store, session, basket, account, drive slot,
      // store selection and hunting game repositories.
      this.authenticationRepositoryImplProvider = AuthenticationRepositoryImplFactory.create(envProvider, serviceManagerProvider, settingsProvider, configProvider);
      // settingsManagerProvider carries the AuthenticationRepository. Every injector that takes an
      // authentication repository is handed this field.
      this.settingsManagerProvider = vy4.c(authenticationRepositoryImplProvider);
      // userSettingsProvider carries the Configuration. It needs serviceManagerProvider,
      // sharedPreferencesProvider and the authentication repository, all assigned above.
      this.userSettingsProvider = vy4.c(ConfigurationFactory.create(module, serviceManagerProvider, sharedPreferencesProvider, settingsManagerProvider));
      // coroutineScopeProvider carries SettingsLocal. The AppCoroutineScope is in
      // settingsRepositoryProvider, three lines below.
      this.coroutineScopeProvider = vy4.c(SettingsLocalFactory.create(module, sharedPreferencesProvider));
      this.dateProvider = vy4.c(DateFactory.create(module, sharedPreferencesProvider));
      // userProvider carries SettingsRemote. It needs dateProvider, so DateFactory must come
      // first.
      this.userProvider = vy4.c(SettingsRemoteFactory.create(module, serviceManagerProvider, dateProvider));
      this.settingsRepositoryProvider = vy4.c(CoroutineScopeFactory.create(module));
      // activityLifecycleProvider carries UserConnection. It is built from the authentication
      // repository, so it must follow settingsManagerProvider.
      this.activityLifecycleProvider = vy4.c(UserConnectionFactory.create(module, settingsManagerProvider));
      // The settings repository needs local settings, remote settings, the coroutine scope and the
      // user connection. All four are assigned above.
      this.settingsRepoImpl = SettingsRepositoryImplFactory.create(coroutineScopeProvider, userProvider, settingsRepositoryProvider, activityLifecycleProvider);
      // lifecycleCallbacksProvider carries SettingsRepository. Injectors receive it under the name
      // settings repository.
      this.lifecycleCallbacksProvider = vy4.c(settingsRepoImpl);
      // streamerProvider carries SnackManager and is built from the settings repository just
      // above.
      this.streamerProvider = vy4.c(SnackFactory.create(module, lifecycleCallbacksProvider));
      this.sessionProvider = vy4.c(AppSessionFactory.create(module));
      this.customerRemote = vy4.c(RemoteCustomerFactory.create(module, serviceManagerProvider));
      // The customer data store and the crypto provider both come from the application context.
      // Both feed CustomerLocal on the line after next.
      this.customerDataFactory = vy4.c(CustomerDataFactory.create(module, appContextProvider));
      this.cryptoProvider = vy4.c(CryptoFactory.create(module, appContextProvider));
      this.customerLocalProvider = vy4.c(CustomerLocalFactory.create(module, customerDataFactory, cryptoProvider));
      this.customerRepoImpl = CustomerRepositoryFactory.create(customerRemote, customerLocalProvider, settingsRepositoryProvider);
      this.customerRepositoryProvider = vy4.c(customerRepoImpl);
      // remoteCustomerProvider carries UserDiscovery and takes no inputs. initialize2 reads it, so
      // it must be assigned in this first step.
      this.remoteCustomerProvider = vy4.c(UserDiscoveryFactory.create());
    }

    public final TrackedComponent injectTrackedComponent(TrackedComponent trackedComponent) {
      TrackedComponentMembersInjector.injectAppTracker(trackedComponent, appTrackerProvider.get());
      return trackedComponent;
    }

    @Override
    public void inject(RegistrationViewModel registrationViewModel) {}

    /**
     * This reads the user connection, customer repository, discovery and coroutine scope providers
     * from initialize, so it must run after it.
     */
    public final void initialize2(AppModule module) {
      this.deliveryModeRepository2Provider = DeliveryModeRepository2Factory.create(activityLifecycleProvider, customerRepositoryProvider, remoteCustomerProvider, settingsRepositoryProvider);
      this.deliveryModeRepositoryProvider = vy4.c(deliveryModeRepository2Provider);
      this.appConfigProvider = vy4.c(AppConfigFactory.create(module));
      // The analytics manager needs deliveryModeRepositoryProvider and appConfigProvider, which
      // are assigned on the lines just above.
      this.analyticsManagerImplProvider = AnalyticsManagerImplFactory.create(serviceManagerProvider, settingsRepositoryProvider, activityLifecycleProvider, deliveryModeRepositoryProvider, appConfigProvider);
      this.analyticsManagerProvider = vy4.c(analyticsManagerImplProvider);
      this.orderRepositoryProvider = vy4.c(OrderRepositoryFactory.create(module, serviceManagerProvider, customerRepositoryProvider));
      this.contextProvider = vy4.c(ContextFactory.create(module));
      this.deepLinkManagerProvider = vy4.c(DeepLinkManagerFactory.create(module));
      this.navigatorProvider = vy4.c(NavigatorFactory.create(module, deepLinkManagerProvider, customerRepositoryProvider, settingsRepositoryProvider));
      this.featureFlagsProvider = vy4.c(FeatureFlagsFactory.create(module));
      // The error handler needs contextProvider, navigatorProvider and featureFlagsProvider in
      // place first. Many later factories and injectors read it.
      this.errorHandlerProvider = vy4.c(ErrorHandlerFactory.create(module, contextProvider, navigatorProvider, featureFlagsProvider));
      this.customerSessionProvider = vy4.c(CustomerSessionFactory.create(module, customerRepositoryProvider));
      this.storeRemoteProvider = vy4.c(StoreRemoteFactory.create(module, serviceManagerProvider));
      this.databaseProvider = vy4.c(DatabaseFactory.create(module));
      // Store data is built in layers: the database, then StoreDao in cacheProvider, then
      // StoreLocal in databaseServiceProvider. The store repository then combines StoreLocal with
      // StoreRemote.
      this.cacheProvider = vy4.c(StoreDaoFactory.create(module, databaseProvider));
      this.databaseServiceProvider = vy4.c(StoreLocalFactory.create(module, cacheProvider));
      this.storeRepositoryImplProvider = StoreRepositoryImplFactory.create(storeRemoteProvider, databaseServiceProvider);
      this.storeRepositoryProvider = vy4.c(storeRepositoryImplProvider);
      // The session manager joins the user connection, customer, discovery, delivery mode, store
      // and coroutine scope providers, so it must follow all of them.
      this.sessionManagerImplProvider = SessionManagerImplFactory.create(activityLifecycleProvider, customerRepositoryProvider, remoteCustomerProvider, deliveryModeRepositoryProvider, storeRepositoryProvider, settingsRepositoryProvider);
      this.sessionManagerProvider = vy4.c(sessionManagerImplProvider);
      // Unlike its neighbours, getCustomerUseCaseProvider is not passed through vy4.c. It must be
      // set before authManagerProvider and notificationManagerProvider, which both take it.
      this.getCustomerUseCaseProvider = GetCustomerUseCaseFactory.create(sessionManagerProvider);
      // The auth manager needs the error handler, environment, user connection, customer session
      // and get-customer use case. cartServiceProvider on the next line needs the auth manager.
      this.authManagerProvider = vy4.c(AuthManagerFactory.create(module, errorHandlerProvider, envProvider, activityLifecycleProvider, customerSessionProvider, getCustomerUseCaseProvider));
      this.cartServiceProvider = vy4.c(CartServiceFactory.create(module, serviceManagerProvider, authManagerProvider));
      this.notificationHelperProvider = vy4.c(NotificationHelperFactory.create(module));
      this.notificationManagerProvider = vy4.c(AppNotificationManagerFactory.create(module, envProvider, errorHandlerProvider, serviceManagerProvider, notificationHelperProvider, customerRepositoryProvider, getCustomerUseCaseProvider));
    }

    public final DeliveryAwareComponent injectDeliveryAwareComponent(DeliveryAwareComponent deliveryAwareComponent) {
      DeliveryAwareComponentMembersInjector.injectAppTracker(deliveryAwareComponent, appTrackerProvider.get());
      DeliveryAwareComponentMembersInjector.injectDeliveryModeRepository(deliveryAwareComponent, deliveryModeRepositoryProvider.get());
      return deliveryAwareComponent;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * This reads initialize2 results. The app tracker alone takes the order repository, cart
     * service, error handler, deep link manager, notification manager, navigator and auth manager,
     * among others.
     */
    public final void initialize3(AppModule module) {
      // Most view model factories and injectors read appTrackerProvider from here on.
      // favoritesRepositoryProvider in initialize4 reads it too.
      this.appTrackerProvider = vy4.c(AppTrackerFactory.create(module, orderRepositoryProvider, cartServiceProvider, errorHandlerProvider, deepLinkManagerProvider, notificationManagerProvider, navigatorProvider, authManagerProvider, featureFlagsProvider, envProvider, activityLifecycleProvider, customerRepositoryProvider, getCustomerUseCaseProvider));
      this.basketRemoteProvider = vy4.c(BasketRemoteFactory.create(module, serviceManagerProvider));
      this.basketLocalProvider = vy4.c(BasketLocalFactory.create(module));
      this.basketRepositoryImplProvider = BasketRepositoryImplFactory.create(basketRemoteProvider, basketLocalProvider, activityLifecycleProvider, customerRepositoryProvider, getCustomerUseCaseProvider);
      this.basketRepositoryProvider = vy4.c(basketRepositoryImplProvider);
      this.onboardingManagerProvider = vy4.c(OnboardingManagerFactory.create(module, sharedPreferencesProvider, dateProvider));
      // The startup checker and loyalty repository are not wrapped with vy4.c. LaunchActivity
      // receives the startup checker through vy4.b.
      this.startupCheckerProvider = StartupCheckerFactory.create(customerRepositoryProvider, dateProvider);
      this.loyaltyRepositoryProvider = LoyaltyRepositoryFactory.create(serviceManagerProvider, getCustomerUseCaseProvider);
      this.resourceProviderProvider = vy4.c(ResourceProviderFactory.create(module, dateProvider));
      this.dispatcherProviderProvider = vy4.c(DispatcherProviderFactory.create(module));
      this.widgetManagerProvider = vy4.c(WidgetManagerFactory.create(module, orderRepositoryProvider, customerSessionProvider, activityLifecycleProvider));
      this.accountRepositoryImplProvider = AccountRepositoryImplFactory.create(serviceManagerProvider);
      this.accountRepositoryProvider = vy4.c(accountRepositoryImplProvider);
      // Each view model factory is handed providers, not resolved values. It is then wrapped in a
      // FactoryImpl provider that goes into the factory map.
      this.homeViewModelFactory = HomeViewModelFactory.create(lifecycleCallbacksProvider, loyaltyRepositoryProvider, contextProvider, envProvider, resourceProviderProvider, dispatcherProviderProvider, appTrackerProvider, widgetManagerProvider, deepLinkManagerProvider, accountRepositoryProvider);
      // This FactoryImpl provider is the value stored under HomeViewModel.class. Every other view
      // model factory below is paired the same way.
      this.homeViewModelFactoryProvider = HomeViewModelFactoryImpl.create(homeViewModelFactory);
      this.getUserContextUseCaseProvider = GetUserContextUseCaseFactory.create(customerRepositoryProvider, accountRepositoryProvider, activityLifecycleProvider);
      this.getCartUseCaseProvider = GetCartUseCaseFactory.create(basketRepositoryProvider);
      this.productRepositoryProvider = vy4.c(ProductRepositoryFactory.create(module, sharedPreferencesProvider, serviceManagerProvider, envProvider, customerSessionProvider, getCustomerUseCaseProvider));
      this.getCartStateUseCaseProvider = GetCartStateUseCaseFactory.create(basketRepositoryProvider, remoteCustomerProvider);
      this.storeViewModelFactory = StoreViewModelFactory.create(settingsManagerProvider, customerRepositoryProvider, lifecycleCallbacksProvider, deliveryModeRepositoryProvider, getUserContextUseCaseProvider, getCartUseCaseProvider, contextProvider, navigatorProvider, productRepositoryProvider, resourceProviderProvider, basketRepositoryProvider, storeRepositoryProvider, appTrackerProvider, accountRepositoryProvider, getCartStateUseCaseProvider);
      this.storeViewModelFactoryProvider = StoreViewModelFactoryImpl.create(storeViewModelFactory);
      this.loginViewModelFactory = LoginViewModelFactory.create(lifecycleCallbacksProvider, contextProvider, settingsManagerProvider, productRepositoryProvider, resourceProviderProvider);
      this.loginViewModelFactoryProvider = LoginViewModelFactoryImpl.create(loginViewModelFactory);
      this.imageLoaderProvider = vy4.c(ImageLoaderFactory.create(module));
      // accountViewModelFactory is wrapped at the start of initialize4, so this step must finish
      // first.
      this.accountViewModelFactory = AccountViewModelFactory.create(lifecycleCallbacksProvider, sessionManagerProvider, storeRepositoryProvider, deliveryModeRepositoryProvider, remoteCustomerProvider, contextProvider, navigatorProvider, productRepositoryProvider, imageLoaderProvider, appTrackerProvider, resourceProviderProvider, basketRepositoryProvider, settingsManagerProvider, accountRepositoryProvider, customerRepositoryProvider);
    }

    /**
     * This sets the same two BaseFragment members as every fragment injector here, then adds the
     * deep link manager.
     */
    public final DeepLinkFragment injectDeepLinkFragment(DeepLinkFragment deepLinkFragment) {
      BaseFragmentMembersInjector.injectSharedPreferences(deepLinkFragment, sharedPreferencesProvider.get());
      BaseFragmentMembersInjector.injectSettingsRepository(deepLinkFragment, lifecycleCallbacksProvider.get());
      DeepLinkFragmentMembersInjector.injectDeepLinkManager(deepLinkFragment, deepLinkManagerProvider.get());
      return deepLinkFragment;
    }

    @Override
    public void inject(TrackedComponent trackedComponent) {
      injectTrackedComponent(trackedComponent);
    }

    /**
     * This starts by wrapping accountViewModelFactory from initialize3. It then relies on the
     * delivery mode, analytics, basket, session and app tracker providers from earlier steps.
     */
    public final void initialize4(AppModule module) {
      this.accountViewModelFactoryProvider = AccountViewModelFactoryImpl.create(accountViewModelFactory);
      // CartRepository is built through a factory, like the view models.
      this.cartRepositoryFactory = CartRepositoryFactory.create(lifecycleCallbacksProvider, contextProvider, productRepositoryProvider, analyticsManagerProvider, streamerProvider, appTrackerProvider, deliveryModeRepositoryProvider, activityLifecycleProvider, getUserContextUseCaseProvider);
      this.cartRepositoryFactoryProvider = CartRepositoryFactoryImpl.create(cartRepositoryFactory);
      // slotSelectorProvider feeds the delivery mode use case here. It also feeds the add-to-cart,
      // delivery state and promotion use cases in later steps.
      this.slotSelectorProvider = SlotSelectorFactory.create(deliveryModeRepositoryProvider, analyticsManagerProvider, basketRepositoryProvider);
      this.deliveryModeUseCaseProvider = DeliveryModeUseCaseFactory.create(slotSelectorProvider, customerRepositoryProvider, accountRepositoryProvider, sessionManagerProvider);
      this.environmentCheckerProvider = EnvironmentCheckerFactory.create(envProvider, customerRepositoryProvider);
      this.promotionRemoteProvider = vy4.c(PromotionRemoteFactory.create(module, serviceManagerProvider));
      this.orderManagerProvider = vy4.c(OrderManagerFactory.create(module, sharedPreferencesProvider, customerSessionProvider));
      this.contentRemoteProvider = vy4.c(ContentRemoteFactory.create(module, serviceManagerProvider));
      this.getSessionUseCaseProvider = GetSessionUseCaseFactory.create(sessionManagerProvider);
      this.ladManagerProvider = vy4.c(LadManagerFactory.create(module, sharedPreferencesProvider, serviceManagerProvider, customerRepositoryProvider, lifecycleCallbacksProvider, getUserContextUseCaseProvider, getSessionUseCaseProvider));
      this.searchHistoryProvider = vy4.c(SearchHistoryFactory.create(module, sharedPreferencesProvider, activityLifecycleProvider, dateProvider));
      this.paymentRemoteProvider = vy4.c(PaymentRemoteFactory.create(module, serviceManagerProvider, deliveryModeRepositoryProvider, envProvider));
      this.profileRemoteProvider = vy4.c(ProfileRemoteFactory.create(module, serviceManagerProvider));
      this.favoritesRepositoryProvider = vy4.c(FavoritesRepositoryFactory.create(module, serviceManagerProvider, appTrackerProvider));
      // This factory takes thirteen providers, including the favorites repository and profile
      // remote assigned just above. PianoComponent later receives it unresolved.
      this.pianoPreparationFactoryProvider = PianoPreparationFactoryFactory.create(settingsManagerProvider, customerRepositoryProvider, featureFlagsProvider, paymentRemoteProvider, basketRepositoryProvider, productRepositoryProvider, analyticsManagerProvider, dispatcherProviderProvider, profileRemoteProvider, favoritesRepositoryProvider, contentRemoteProvider, orderRepositoryProvider, promotionRemoteProvider);
      this.locationServiceProvider = vy4.c(LocationServiceFactory.create(module, contextProvider, customerRepositoryProvider, settingsRepositoryProvider));
      this.driveSlotRepositoryImplProvider = DriveSlotRepositoryImplFactory.create(serviceManagerProvider);
      this.driveSlotRepositoryProvider = vy4.c(driveSlotRepositoryImplProvider);
      this.nextDriveSlotUseCaseProvider = NextDriveSlotUseCaseFactory.create(driveSlotRepositoryProvider);
      // The registration remote needs cartServiceProvider from initialize2.
      this.registrationRemoteProvider = vy4.c(RegistrationRemoteFactory.create(module, cartServiceProvider, sharedPreferencesProvider, lifecycleCallbacksProvider));
      // MainViewModelFactory takes twenty-eight providers, and all of them must already be
      // assigned. That includes registrationRemoteProvider from the line above.
      this.mainViewModelFactory = MainViewModelFactory.create(lifecycleCallbacksProvider, analyticsManagerProvider, getUserContextUseCaseProvider, deliveryModeUseCaseProvider, environmentCheckerProvider, promotionRemoteProvider, orderManagerProvider, orderRepositoryProvider, contentRemoteProvider, appTrackerProvider, ladManagerProvider, userSettingsProvider, deliveryModeRepositoryProvider, searchHistoryProvider, basketRepositoryProvider, sharedPreferencesProvider, dateProvider, pianoPreparationFactoryProvider, settingsManagerProvider, locationServiceProvider, customerRepositoryProvider, accountRepositoryProvider, getCustomerUseCaseProvider, nextDriveSlotUseCaseProvider, getSessionUseCaseProvider, sessionManagerProvider, registrationRemoteProvider, errorHandlerProvider);
      this.mainViewModelFactoryProvider = MainViewModelFactoryImpl.create(mainViewModelFactory);
      // The review manager and push manager are read by CheckoutViewModelFactory at the start of
      // initialize5.
      this.reviewManagerProvider = vy4.c(ReviewManagerFactory.create(module));
      this.pushManagerProvider = vy4.c(PushManagerFactory.create(module));
    }

    /**
     * Eleven members are set here. Ten come from field providers. The basket synchronizer is built
     * new for each injected service.
     */
    public final MessagingService injectMessagingService(MessagingService messagingService) {
      MessagingServiceMembersInjector.injectSharedPreferences(messagingService, sharedPreferencesProvider.get());
      MessagingServiceMembersInjector.injectPushManager(messagingService, pushManagerProvider.get());
      MessagingServiceMembersInjector.injectErrorHandler(messagingService, errorHandlerProvider.get());
      MessagingServiceMembersInjector.injectSnackManager(messagingService, streamerProvider.get());
      MessagingServiceMembersInjector.injectConfiguration(messagingService, userSettingsProvider.get());
      MessagingServiceMembersInjector.injectAppTracker(messagingService, appTrackerProvider.get());
      MessagingServiceMembersInjector.injectSettingsRepository(messagingService, lifecycleCallbacksProvider.get());
      MessagingServiceMembersInjector.injectHuntingGameManager(messagingService, huntingGameManagerProvider.get());
      MessagingServiceMembersInjector.injectTokenRegistrar(messagingService, tokenRegistrarProvider.get());
      MessagingServiceMembersInjector.injectBasketSynchronizer(messagingService, basketSynchronizer());
      MessagingServiceMembersInjector.injectBasketRepository(messagingService, basketRepositoryProvider.get());
      return messagingService;
    }

    @Override
    public void inject(BannerComponent bannerComponent) {
      injectBannerComponent(bannerComponent);
    }

    /**
     * This reads the review manager and push manager from the end of initialize4.
     */
    public final void initialize5(AppModule module) {
      // CheckoutViewModelFactory takes twenty-five providers, the widest set in this step.
      this.checkoutViewModelFactory = CheckoutViewModelFactory.create(contextProvider, productRepositoryProvider, appTrackerProvider, orderRepositoryProvider, orderManagerProvider, cartServiceProvider, favoritesRepositoryProvider, deliveryModeRepositoryProvider, sharedPreferencesProvider, reviewManagerProvider, widgetManagerProvider, basketRepositoryProvider, pushManagerProvider, dateProvider, resourceProviderProvider, activityLifecycleProvider, customerRepositoryProvider, accountRepositoryProvider, getUserContextUseCaseProvider, lifecycleCallbacksProvider, sessionManagerProvider, nextDriveSlotUseCaseProvider, storeRepositoryProvider, loyaltyRepositoryProvider, analyticsManagerProvider);
      this.checkoutViewModelFactoryProvider = CheckoutViewModelFactoryImpl.create(checkoutViewModelFactory);
      // The add-to-cart use case needs slotSelectorProvider from initialize4.
      // ProductViewModelFactory on the next line reads it.
      this.addToCartUseCaseProvider = AddToCartUseCaseFactory.create(accountRepositoryProvider, slotSelectorProvider, deliveryModeRepositoryProvider, sessionManagerProvider, remoteCustomerProvider, activityLifecycleProvider, customerRepositoryProvider, analyticsManagerProvider);
      this.productViewModelFactory = ProductViewModelFactory.create(lifecycleCallbacksProvider, deliveryModeRepositoryProvider, accountRepositoryProvider, sessionManagerProvider, customerRepositoryProvider, analyticsManagerProvider, basketRepositoryProvider, addToCartUseCaseProvider, activityLifecycleProvider, streamerProvider, appTrackerProvider, contextProvider, userSettingsProvider, productRepositoryProvider, deepLinkManagerProvider, reviewManagerProvider);
      this.productViewModelFactoryProvider = ProductViewModelFactoryImpl.create(productViewModelFactory);
      this.storeSelectionRepositoryImplProvider = StoreSelectionRepositoryImplFactory.create(serviceManagerProvider);
      this.storeSelectionRepositoryProvider = vy4.c(storeSelectionRepositoryImplProvider);
      this.storeSelectionUseCaseProvider = StoreSelectionUseCaseFactory.create(storeSelectionRepositoryProvider, customerRepositoryProvider);
      this.contactViewModelFactory = ContactViewModelFactory.create(contextProvider, activityLifecycleProvider, getSessionUseCaseProvider, storeSelectionUseCaseProvider);
      this.contactViewModelFactoryProvider = ContactViewModelFactoryImpl.create(contactViewModelFactory);
      this.settingsViewModelFactory = SettingsViewModelFactory.create(profileRemoteProvider, streamerProvider, settingsManagerProvider, appTrackerProvider);
      this.settingsViewModelFactoryProvider = SettingsViewModelFactoryImpl.create(settingsViewModelFactory);
      this.profileViewModelFactory = ProfileViewModelFactory.create(lifecycleCallbacksProvider, contextProvider, profileRemoteProvider, streamerProvider, appTrackerProvider);
      this.profileViewModelFactoryProvider = ProfileViewModelFactoryImpl.create(profileViewModelFactory);
      // The cart, cart summary and cart validation factories take the same three providers in the
      // same order.
      this.cartViewModelFactory = CartViewModelFactory.create(cartServiceProvider, productRepositoryProvider, appTrackerProvider);
      this.cartViewModelFactoryProvider = CartViewModelFactoryImpl.create(cartViewModelFactory);
      this.cartSummaryViewModelFactory = CartSummaryViewModelFactory.create(cartServiceProvider, productRepositoryProvider, appTrackerProvider);
      this.cartSummaryViewModelFactoryProvider = CartSummaryViewModelFactoryImpl.create(cartSummaryViewModelFactory);
      this.cartValidationViewModelFactory = CartValidationViewModelFactory.create(cartServiceProvider, productRepositoryProvider, appTrackerProvider);
      this.cartValidationViewModelFactoryProvider = CartValidationViewModelFactoryImpl.create(cartValidationViewModelFactory);
      this.addressViewModelFactory = AddressViewModelFactory.create(customerRepositoryProvider, locationServiceProvider, appTrackerProvider);
      this.addressViewModelFactoryProvider = AddressViewModelFactoryImpl.create(addressViewModelFactory);
      this.debugViewModelFactory = DebugViewModelFactory.create(pianoPreparationFactoryProvider, envProvider, userSettingsProvider, dispatcherProviderProvider);
      this.debugViewModelFactoryProvider = DebugViewModelFactoryImpl.create(debugViewModelFactory);
      // ordersViewModelFactory is wrapped at the start of initialize6, not in this step.
      this.ordersViewModelFactory = OrdersViewModelFactory.create(orderManagerProvider, appTrackerProvider);
    }

    /**
     * The providers themselves are handed over without calling get(). The component receives czc
     * objects, so neither dependency is resolved during injection.
     */
    public final PianoComponent injectPianoComponent(PianoComponent pianoComponent) {
      PianoComponentMembersInjector.injectPianoPreparationFactoryProvider(pianoComponent, pianoPreparationFactoryProvider);
      PianoComponentMembersInjector.injectAuthenticationRepositoryProvider(pianoComponent, settingsManagerProvider);
      return pianoComponent;
    }

    @Override
    public void inject(SplashViewModel splashViewModel) {}

    /**
     * This starts by wrapping ordersViewModelFactory from the end of initialize5.
     */
    public final void initialize6(AppModule module) {
      this.ordersViewModelFactoryProvider = OrdersViewModelFactoryImpl.create(ordersViewModelFactory);
      this.orderDetailViewModelFactory = OrderDetailViewModelFactory.create(contextProvider, orderManagerProvider, appTrackerProvider, streamerProvider);
      this.orderDetailViewModelFactoryProvider = OrderDetailViewModelFactoryImpl.create(orderDetailViewModelFactory);
      this.paymentViewModelFactory = PaymentViewModelFactory.create(lifecycleCallbacksProvider, basketRepositoryProvider, paymentRemoteProvider, cartServiceProvider, appTrackerProvider, userSettingsProvider, pushManagerProvider, contextProvider);
      this.paymentViewModelFactoryProvider = PaymentViewModelFactoryImpl.create(paymentViewModelFactory);
      this.locationViewModelFactory = LocationViewModelFactory.create(customerRepositoryProvider, locationServiceProvider);
      this.locationViewModelFactoryProvider = LocationViewModelFactoryImpl.create(locationViewModelFactory);
      this.errorViewModelFactory = ErrorViewModelFactory.create(lifecycleCallbacksProvider, appTrackerProvider, errorHandlerProvider);
      this.errorViewModelFactoryProvider = ErrorViewModelFactoryImpl.create(errorViewModelFactory);
      this.searchRemoteProvider = vy4.c(SearchRemoteFactory.create(module, serviceManagerProvider, sharedPreferencesProvider));
      this.searchViewModelFactory = SearchViewModelFactory.create(lifecycleCallbacksProvider, contextProvider, searchRemoteProvider, streamerProvider, appTrackerProvider, searchHistoryProvider, customerRepositoryProvider);
      this.searchViewModelFactoryProvider = SearchViewModelFactoryImpl.create(searchViewModelFactory);
      this.loginFormViewModelFactory = LoginFormViewModelFactory.create(authManagerProvider);
      this.loginFormViewModelFactoryProvider = LoginFormViewModelFactoryImpl.create(loginFormViewModelFactory);
      this.orderTrackingViewModelFactory = OrderTrackingViewModelFactory.create(lifecycleCallbacksProvider, storeRepositoryProvider, deliveryModeRepositoryProvider, orderRepositoryProvider, appTrackerProvider);
      this.orderTrackingViewModelFactoryProvider = OrderTrackingViewModelFactoryImpl.create(orderTrackingViewModelFactory);
      this.pushTokenStoreProvider = vy4.c(PushTokenStoreFactory.create(module));
      // The token registrar needs pushTokenStoreProvider from the line before. The registration
      // factory then takes the token registrar.
      this.tokenRegistrarProvider = vy4.c(TokenRegistrarFactory.create(module, basketRepositoryProvider, basketLocalProvider, appTrackerProvider, pushTokenStoreProvider, settingsRepositoryProvider, productRepositoryProvider));
      this.registrationViewModelFactory = RegistrationViewModelFactory.create(registrationRemoteProvider, tokenRegistrarProvider, appTrackerProvider, lifecycleCallbacksProvider);
      this.registrationViewModelFactoryProvider = RegistrationViewModelFactoryImpl.create(registrationViewModelFactory);
      this.favoritesViewModelFactory = FavoritesViewModelFactory.create(cartServiceProvider, favoritesRepositoryProvider, profileRemoteProvider, appTrackerProvider, lifecycleCallbacksProvider);
      this.favoritesViewModelFactoryProvider = FavoritesViewModelFactoryImpl.create(favoritesViewModelFactory);
      // Of all the view model providers in the map, only this one and the hunting game one pass
      // through vy4.c.
      this.favoritesViewModelAssistedFactoryProvider = vy4.c(favoritesViewModelFactoryProvider);
      // The hunting game data store comes from the application context. Its Impl repository
      // provider is wrapped at the start of initialize7.
      this.huntingGameDataStoreProvider = vy4.c(HuntingGameDataStoreFactory.create(module, appContextProvider));
      this.huntingGameRepositoryImplProvider = HuntingGameRepositoryImplFactory.create(huntingGameDataStoreProvider);
    }

    public final NotificationComponent injectNotificationComponent(NotificationComponent notificationComponent) {
      // The authentication repository is passed as its provider, unresolved. The notification
      // helper, by contrast, is resolved now with get().
      NotificationComponentMembersInjector.injectAuthenticationRepositoryProvider(notificationComponent, settingsManagerProvider);
      NotificationComponentMembersInjector.injectNotificationHelper(notificationComponent, notificationHelperProvider.get());
      return notificationComponent;
    }

    @Override
    public void inject(CartViewModel cartViewModel) {
      injectCartViewModel(cartViewModel);
    }

    /**
     * huntingGameRepositoryImplProvider comes from the end of initialize6 and is wrapped here.
     * This must happen before the hunting game manager on the next line.
     */
    public final void initialize7(AppModule module) {
      this.huntingGameRepositoryProvider = vy4.c(huntingGameRepositoryImplProvider);
      this.huntingGameManagerProvider = vy4.c(HuntingGameManagerFactory.create(module, errorHandlerProvider, dateProvider, appTrackerProvider, huntingGameRepositoryProvider, settingsRepositoryProvider, customerRepositoryProvider, lifecycleCallbacksProvider));
      this.huntingGameViewModelFactory = HuntingGameViewModelFactory.create(dateProvider, huntingGameManagerProvider, resourceProviderProvider);
      this.huntingGameViewModelFactoryProvider = HuntingGameViewModelFactoryImpl.create(huntingGameViewModelFactory);
      // Like FavoritesViewModel, this view model is keyed in the map by its vy4.c-wrapped
      // provider.
      this.huntingGameViewModelAssistedFactoryProvider = vy4.c(huntingGameViewModelFactoryProvider);
      this.welcomeViewModelFactory = WelcomeViewModelFactory.create(contextProvider, appTrackerProvider, customerRepositoryProvider, lifecycleCallbacksProvider);
      this.welcomeViewModelFactoryProvider = WelcomeViewModelFactoryImpl.create(welcomeViewModelFactory);
      // InfoViewModelFactory and SplashViewModelFactory take no providers.
      this.infoViewModelFactory = InfoViewModelFactory.create();
      this.infoViewModelFactoryProvider = InfoViewModelFactoryImpl.create(infoViewModelFactory);
      this.deliveryStateUseCaseProvider = DeliveryStateUseCaseFactory.create(deliveryModeRepositoryProvider, sessionManagerProvider, remoteCustomerProvider, slotSelectorProvider, activityLifecycleProvider, customerRepositoryProvider);
      // NavigationViewModelFactory takes twenty-four providers, including the delivery state use
      // case from the line above.
      this.navigationViewModelFactory = NavigationViewModelFactory.create(sharedPreferencesProvider, userSettingsProvider, orderManagerProvider, dispatcherProviderProvider, customerRepositoryProvider, activityLifecycleProvider, featureFlagsProvider, storeRepositoryProvider, sessionManagerProvider, basketRepositoryProvider, productRepositoryProvider, profileRemoteProvider, contentRemoteProvider, orderRepositoryProvider, promotionRemoteProvider, analyticsManagerProvider, ladManagerProvider, deliveryModeRepositoryProvider, contextProvider, deliveryStateUseCaseProvider, getUserContextUseCaseProvider, cartServiceProvider, notificationHelperProvider, notificationManagerProvider);
      this.navigationViewModelFactoryProvider = NavigationViewModelFactoryImpl.create(navigationViewModelFactory);
      this.productRemoteProvider = vy4.c(ProductRemoteFactory.create(module, serviceManagerProvider, authManagerProvider));
      // The product detail repository is not wrapped with vy4.c. It needs productRemoteProvider
      // from the line above.
      this.productDetailRepositoryProvider = ProductDetailRepositoryFactory.create(envProvider, deliveryModeRepositoryProvider, productRemoteProvider, sharedPreferencesProvider);
      // This factory reads huntingGameManagerProvider, so it must follow the hunting game setup at
      // the top of this step.
      this.productDetailViewModelFactory = ProductDetailViewModelFactory.create(contextProvider, pushManagerProvider, productDetailRepositoryProvider, pushTokenStoreProvider, cartServiceProvider, streamerProvider, profileRemoteProvider, appTrackerProvider, authManagerProvider, productRepositoryProvider, registrationRemoteProvider, lifecycleCallbacksProvider, activityLifecycleProvider, customerRepositoryProvider, huntingGameManagerProvider, basketRepositoryProvider, favoritesRepositoryProvider);
      this.productDetailViewModelFactoryProvider = ProductDetailViewModelFactoryImpl.create(productDetailViewModelFactory);
      // playerHolderProvider carries an InstanceHolder of ExoPlayer. VideoViewModelFactory and
      // injectVideoViewModel read it.
      this.playerHolderProvider = vy4.c(PlayerHolderFactory.create(module));
      this.videoViewModelFactory = VideoViewModelFactory.create(playerHolderProvider, authManagerProvider, appTrackerProvider);
      this.videoViewModelFactoryProvider = VideoViewModelFactoryImpl.create(videoViewModelFactory);
      this.basketViewModelFactory = BasketViewModelFactory.create(productRepositoryProvider, lifecycleCallbacksProvider, basketLocalProvider);
      this.basketViewModelFactoryProvider = BasketViewModelFactoryImpl.create(basketViewModelFactory);
      this.splashViewModelFactory = SplashViewModelFactory.create();
      this.splashViewModelFactoryProvider = SplashViewModelFactoryImpl.create(splashViewModelFactory);
      this.aboutViewModelFactory = AboutViewModelFactory.create(lifecycleCallbacksProvider);
      this.aboutViewModelFactoryProvider = AboutViewModelFactoryImpl.create(aboutViewModelFactory);
    }

    public final PaymentViewModel injectPaymentViewModel(PaymentViewModel paymentViewModel) {
      PaymentViewModelMembersInjector.injectPaymentRemote(paymentViewModel, paymentRemoteProvider.get());
      PaymentViewModelMembersInjector.injectCartService(paymentViewModel, cartServiceProvider.get());
      PaymentViewModelMembersInjector.injectAppTracker(paymentViewModel, appTrackerProvider.get());
      PaymentViewModelMembersInjector.injectConfiguration(paymentViewModel, userSettingsProvider.get());
      PaymentViewModelMembersInjector.injectPushManager(paymentViewModel, pushManagerProvider.get());
      PaymentViewModelMembersInjector.injectContext(paymentViewModel, contextProvider.get());
      return paymentViewModel;
    }

    @Override
    public void inject(SettingsViewModel settingsViewModel) {
      injectSettingsViewModel(settingsViewModel);
    }

    /**
     * This is the last step, and it reads providers from every earlier one. The update manager and
     * login remote set here are read only by injectMainActivity and injectLoginComponent.
     */
    public final void initialize8(AppModule module) {
      // Unlike most repositories here, the LAD repository provider is not passed through vy4.c.
      this.ladRepositoryProvider = LadRepositoryFactory.create(userSettingsProvider, cartServiceProvider, appTrackerProvider, lifecycleCallbacksProvider, customerRepositoryProvider, settingsManagerProvider, storeRepositoryProvider, getSessionUseCaseProvider);
      this.ladViewModelFactory = LadViewModelFactory.create(ladRepositoryProvider, settingsManagerProvider, getCustomerUseCaseProvider, sessionProvider, favoritesRepositoryProvider, paymentRemoteProvider, sharedPreferencesProvider, lifecycleCallbacksProvider, cartServiceProvider, deepLinkManagerProvider, appTrackerProvider, customerRepositoryProvider);
      this.ladViewModelFactoryProvider = LadViewModelFactoryImpl.create(ladViewModelFactory);
      this.promotionServiceProvider = vy4.c(PromotionServiceFactory.create(module, serviceManagerProvider));
      this.promotionUseCaseProvider = PromotionUseCaseFactory.create(activityLifecycleProvider, customerRepositoryProvider, remoteCustomerProvider, deliveryModeRepositoryProvider, slotSelectorProvider);
      this.storeUseCaseProvider = StoreUseCaseFactory.create(storeRepositoryProvider);
      // This factory needs promotionServiceProvider, promotionUseCaseProvider and
      // storeUseCaseProvider, all assigned above in this step.
      this.promotionsViewModelFactory = PromotionsViewModelFactory.create(contextProvider, appTrackerProvider, promotionServiceProvider, basketRepositoryProvider, promotionUseCaseProvider, getCustomerUseCaseProvider, lifecycleCallbacksProvider, storeSelectionRepositoryProvider, storeRepositoryProvider, driveSlotRepositoryProvider, storeUseCaseProvider);
      this.promotionsViewModelFactoryProvider = PromotionsViewModelFactoryImpl.create(promotionsViewModelFactory);
      // CheckoutFlowViewModelFactory takes twenty-three providers. The piano preparation factory
      // and get-user-context use case come from initialize4 and initialize3.
      this.checkoutFlowViewModelFactory = CheckoutFlowViewModelFactory.create(navigatorProvider, errorHandlerProvider, deepLinkManagerProvider, contextProvider, basketRepositoryProvider, productRepositoryProvider, sessionManagerProvider, promotionRemoteProvider, favoritesRepositoryProvider, userSettingsProvider, orderRepositoryProvider, deliveryModeRepositoryProvider, profileRemoteProvider, settingsManagerProvider, customerRepositoryProvider, analyticsManagerProvider, appTrackerProvider, streamerProvider, lifecycleCallbacksProvider, featureFlagsProvider, pushManagerProvider, pianoPreparationFactoryProvider, getUserContextUseCaseProvider);
      this.checkoutFlowViewModelFactoryProvider = CheckoutFlowViewModelFactoryImpl.create(checkoutFlowViewModelFactory);
      this.updateManagerProvider = vy4.c(UpdateManagerFactory.create(module, envProvider, customerRepositoryProvider, activityLifecycleProvider, lifecycleCallbacksProvider));
      this.loginRemoteProvider = vy4.c(LoginRemoteFactory.create(module, sharedPreferencesProvider, serviceManagerProvider));
    }

    public final SettingsViewModel injectSettingsViewModel(SettingsViewModel settingsViewModel) {
      SettingsViewModelMembersInjector.injectProfileRemote(settingsViewModel, profileRemoteProvider.get());
      SettingsViewModelMembersInjector.injectSnackManager(settingsViewModel, streamerProvider.get());
      SettingsViewModelMembersInjector.injectAuthenticationRepository(settingsViewModel, settingsManagerProvider.get());
      SettingsViewModelMembersInjector.injectAppTracker(settingsViewModel, appTrackerProvider.get());
      return settingsViewModel;
    }

    @Override
    public void inject(CheckoutFlowViewModel checkoutFlowViewModel) {}

    public final SimpleFragment injectSimpleFragment(SimpleFragment simpleFragment) {
      BaseFragmentMembersInjector.injectSharedPreferences(simpleFragment, sharedPreferencesProvider.get());
      BaseFragmentMembersInjector.injectSettingsRepository(simpleFragment, lifecycleCallbacksProvider.get());
      return simpleFragment;
    }

    public final SearchViewModel injectSearchViewModel(SearchViewModel searchViewModel) {
      SearchViewModelMembersInjector.injectContext(searchViewModel, contextProvider.get());
      SearchViewModelMembersInjector.injectSearchRemote(searchViewModel, searchRemoteProvider.get());
      SearchViewModelMembersInjector.injectSnackManager(searchViewModel, streamerProvider.get());
      SearchViewModelMembersInjector.injectAppTracker(searchViewModel, appTrackerProvider.get());
      SearchViewModelMembersInjector.injectSearchHistory(searchViewModel, searchHistoryProvider.get());
      SearchViewModelMembersInjector.injectCustomerRepository(searchViewModel, customerRepositoryProvider.get());
      return searchViewModel;
    }

    @Override
    public void inject(LadCartComponent ladCartComponent) {
      injectLadCartComponent(ladCartComponent);
    }

    public final MainViewModel injectMainViewModel(MainViewModel mainViewModel) {
      MainViewModelMembersInjector.injectPromotionRemote(mainViewModel, promotionRemoteProvider.get());
      MainViewModelMembersInjector.injectOrderManager(mainViewModel, orderManagerProvider.get());
      MainViewModelMembersInjector.injectOrderRepository(mainViewModel, orderRepositoryProvider.get());
      MainViewModelMembersInjector.injectContentRemote(mainViewModel, contentRemoteProvider.get());
      MainViewModelMembersInjector.injectAppTracker(mainViewModel, appTrackerProvider.get());
      MainViewModelMembersInjector.injectLadManager(mainViewModel, ladManagerProvider.get());
      MainViewModelMembersInjector.injectConfiguration(mainViewModel, userSettingsProvider.get());
      MainViewModelMembersInjector.injectDeliveryModeRepository(mainViewModel, deliveryModeRepositoryProvider.get());
      MainViewModelMembersInjector.injectSearchHistory(mainViewModel, searchHistoryProvider.get());
      MainViewModelMembersInjector.injectBasketRepository(mainViewModel, basketRepositoryProvider.get());
      MainViewModelMembersInjector.injectSharedPreferences(mainViewModel, sharedPreferencesProvider.get());
      MainViewModelMembersInjector.injectDateManager(mainViewModel, dateProvider.get());
      MainViewModelMembersInjector.injectPianoPreparationFactory(mainViewModel, pianoPreparationFactoryProvider.get());
      MainViewModelMembersInjector.injectAuthenticationRepository(mainViewModel, settingsManagerProvider.get());
      MainViewModelMembersInjector.injectLocationService(mainViewModel, locationServiceProvider.get());
      MainViewModelMembersInjector.injectCustomerRepository(mainViewModel, customerRepositoryProvider.get());
      MainViewModelMembersInjector.injectAccountRepository(mainViewModel, accountRepositoryProvider.get());
      MainViewModelMembersInjector.injectGetCustomerUseCase(mainViewModel, getCustomerUseCaseProvider.get());
      MainViewModelMembersInjector.injectNextDriveSlotUseCase(mainViewModel, nextDriveSlotUseCase());
      MainViewModelMembersInjector.injectGetSessionUseCase(mainViewModel, getSessionUseCase());
      MainViewModelMembersInjector.injectSessionManager(mainViewModel, sessionManagerProvider.get());
      MainViewModelMembersInjector.injectRegistrationRemote(mainViewModel, registrationRemoteProvider.get());
      MainViewModelMembersInjector.injectErrorHandler(mainViewModel, errorHandlerProvider.get());
      return mainViewModel;
    }

    public final StoreReceiver injectStoreReceiver(StoreReceiver storeReceiver) {
      StoreReceiverMembersInjector.injectStoreRepository(storeReceiver, storeRepositoryProvider.get());
      StoreReceiverMembersInjector.injectGetCustomerUseCase(storeReceiver, getCustomerUseCaseProvider.get());
      StoreReceiverMembersInjector.injectSettingsRepository(storeReceiver, lifecycleCallbacksProvider.get());
      StoreReceiverMembersInjector.injectStoreSelectionRepository(storeReceiver, storeSelectionRepositoryProvider.get());
      return storeReceiver;
    }

    @Override
    public void inject(CartFragment cartFragment) {
      injectCartFragment(cartFragment);
    }

    public final AddressViewModel injectAddressViewModel(AddressViewModel addressViewModel) {
      AddressViewModelMembersInjector.injectCustomerRepository(addressViewModel, customerRepositoryProvider.get());
      AddressViewModelMembersInjector.injectLocationService(addressViewModel, locationServiceProvider.get());
      AddressViewModelMembersInjector.injectAppTracker(addressViewModel, appTrackerProvider.get());
      return addressViewModel;
    }

    public final UpdateWidgetWorker injectUpdateWidgetWorker(UpdateWidgetWorker worker) {
      UpdateWidgetWorkerMembersInjector.injectWidgetManager(worker, widgetManagerProvider.get());
      return worker;
    }

    @Override
    public void inject(PianoComponent pianoComponent) {
      injectPianoComponent(pianoComponent);
    }

    public final CartViewModel injectCartViewModel(CartViewModel cartViewModel) {
      CartViewModelMembersInjector.injectCartService(cartViewModel, cartServiceProvider.get());
      CartViewModelMembersInjector.injectProductRepository(cartViewModel, productRepositoryProvider.get());
      CartViewModelMembersInjector.injectAppTracker(cartViewModel, appTrackerProvider.get());
      return cartViewModel;
    }

    public final OrderTrackingViewModel injectOrderTrackingViewModel(OrderTrackingViewModel orderTrackingViewModel) {
      OrderTrackingViewModelMembersInjector.injectOrderRepository(orderTrackingViewModel, orderRepositoryProvider.get());
      OrderTrackingViewModelMembersInjector.injectAppTracker(orderTrackingViewModel, appTrackerProvider.get());
      return orderTrackingViewModel;
    }

    @Override
    public void inject(CheckoutFragment checkoutFragment) {
      injectCheckoutFragment(checkoutFragment);
    }

    public final CartSummaryViewModel injectCartSummaryViewModel(CartSummaryViewModel cartSummaryViewModel) {
      CartSummaryViewModelMembersInjector.injectCartService(cartSummaryViewModel, cartServiceProvider.get());
      CartSummaryViewModelMembersInjector.injectProductRepository(cartSummaryViewModel, productRepositoryProvider.get());
      CartSummaryViewModelMembersInjector.injectAppTracker(cartSummaryViewModel, appTrackerProvider.get());
      return cartSummaryViewModel;
    }

    /**
     * Each call builds a new instance. It takes the same two providers as
     * environmentCheckerProvider in initialize4.
     */
    public EnvironmentChecker environmentChecker() {
      return new EnvironmentChecker(envProvider.get(), customerRepositoryProvider.get());
    }

    @Override
    public void inject(MessagingService messagingService) {
      injectMessagingService(messagingService);
    }

    public final CartValidationViewModel injectCartValidationViewModel(CartValidationViewModel cartValidationViewModel) {
      CartValidationViewModelMembersInjector.injectCartService(cartValidationViewModel, cartServiceProvider.get());
      CartValidationViewModelMembersInjector.injectProductRepository(cartValidationViewModel, productRepositoryProvider.get());
      CartValidationViewModelMembersInjector.injectAppTracker(cartValidationViewModel, appTrackerProvider.get());
      return cartValidationViewModel;
    }

    /**
     * This delegates to immutableViewModelFactoryMap, so the map is rebuilt on every call.
     */
    public Map<Class<? extends BaseViewModel>, dzc<AssistedViewModelFactory<?>>> viewModelFactoryMap() {
      return immutableViewModelFactoryMap();
    }

    @Override
    public void inject(LadCartAlertComponent component) {}

    public final CartFragment injectCartFragment(CartFragment cartFragment) {
      BaseFragmentMembersInjector.injectSharedPreferences(cartFragment, sharedPreferencesProvider.get());
      BaseFragmentMembersInjector.injectSettingsRepository(cartFragment, lifecycleCallbacksProvider.get());
      CartFragmentMembersInjector.injectAppTracker(cartFragment, appTrackerProvider.get());
      return cartFragment;
    }

    // View model factories keyed by view model class.
    public hr7 immutableViewModelFactoryMap() {
      // 38 is the number of g calls below, one for each key class.
      hr7.a builder = hr7.b(38);
      // Each class appears once as a key. Most values are the FactoryImpl providers as created.
      // Only FavoritesViewModel and HuntingGameViewModel map to the vy4.c-wrapped assisted
      // providers.
      builder.g(HomeViewModel.class, homeViewModelFactoryProvider);
      builder.g(StoreViewModel.class, storeViewModelFactoryProvider);
      builder.g(LoginViewModel.class, loginViewModelFactoryProvider);
      builder.g(AccountViewModel.class, accountViewModelFactoryProvider);
      // This key is CartRepository.class rather than a view model. Its value is
      // cartRepositoryFactoryProvider from initialize4.
      builder.g(CartRepository.class, cartRepositoryFactoryProvider);
      builder.g(MainViewModel.class, mainViewModelFactoryProvider);
      builder.g(CheckoutViewModel.class, checkoutViewModelFactoryProvider);
      builder.g(ProductViewModel.class, productViewModelFactoryProvider);
      builder.g(ContactViewModel.class, contactViewModelFactoryProvider);
      builder.g(SettingsViewModel.class, settingsViewModelFactoryProvider);
      builder.g(ProfileViewModel.class, profileViewModelFactoryProvider);
      builder.g(CartViewModel.class, cartViewModelFactoryProvider);
      builder.g(CartSummaryViewModel.class, cartSummaryViewModelFactoryProvider);
      builder.g(CartValidationViewModel.class, cartValidationViewModelFactoryProvider);
      builder.g(AddressViewModel.class, addressViewModelFactoryProvider);
      builder.g(DebugViewModel.class, debugViewModelFactoryProvider);
      builder.g(OrdersViewModel.class, ordersViewModelFactoryProvider);
      builder.g(OrderDetailViewModel.class, orderDetailViewModelFactoryProvider);
      builder.g(PaymentViewModel.class, paymentViewModelFactoryProvider);
      builder.g(LocationViewModel.class, locationViewModelFactoryProvider);
      builder.g(ErrorViewModel.class, errorViewModelFactoryProvider);
      builder.g(SearchViewModel.class, searchViewModelFactoryProvider);
      builder.g(LoginFormViewModel.class, loginFormViewModelFactoryProvider);
      builder.g(OrderTrackingViewModel.class, orderTrackingViewModelFactoryProvider);
      builder.g(RegistrationViewModel.class, registrationViewModelFactoryProvider);
      builder.g(FavoritesViewModel.class, favoritesViewModelAssistedFactoryProvider);
      builder.g(HuntingGameViewModel.class, huntingGameViewModelAssistedFactoryProvider);
      builder.g(WelcomeViewModel.class, welcomeViewModelFactoryProvider);
      builder.g(InfoViewModel.class, infoViewModelFactoryProvider);
      builder.g(NavigationViewModel.class, navigationViewModelFactoryProvider);
      builder.g(ProductDetailViewModel.class, productDetailViewModelFactoryProvider);
      builder.g(VideoViewModel.class, videoViewModelFactoryProvider);
      builder.g(BasketViewModel.class, basketViewModelFactoryProvider);
      builder.g(SplashViewModel.class, splashViewModelFactoryProvider);
      builder.g(AboutViewModel.class, aboutViewModelFactoryProvider);
      builder.g(LadViewModel.class, ladViewModelFactoryProvider);
      builder.g(PromotionsViewModel.class, promotionsViewModelFactoryProvider);
      builder.g(CheckoutFlowViewModel.class, checkoutFlowViewModelFactoryProvider);
      return builder.a();
    }

    @Override
    public void inject(CartEmptyFragment cartEmptyFragment) {
      injectCartEmptyFragment(cartEmptyFragment);
    }

    public final CartEmptyFragment injectCartEmptyFragment(CartEmptyFragment cartEmptyFragment) {
      BaseFragmentMembersInjector.injectSharedPreferences(cartEmptyFragment, sharedPreferencesProvider.get());
      BaseFragmentMembersInjector.injectSettingsRepository(cartEmptyFragment, lifecycleCallbacksProvider.get());
      return cartEmptyFragment;
    }

    /**
     * Each call builds a new instance. It takes the same two providers as
     * storeSelectionUseCaseProvider in initialize5.
     */
    public StoreSelectionUseCase storeSelectionUseCase() {
      return new StoreSelectionUseCase(storeSelectionRepositoryProvider.get(), customerRepositoryProvider.get());
    }

    @Override
    public void inject(NotificationReceiver notificationReceiver) {
      injectNotificationReceiver(notificationReceiver);
    }

    public final CartErrorFragment injectCartErrorFragment(CartErrorFragment cartErrorFragment) {
      BaseFragmentMembersInjector.injectSharedPreferences(cartErrorFragment, sharedPreferencesProvider.get());
      BaseFragmentMembersInjector.injectSettingsRepository(cartErrorFragment, lifecycleCallbacksProvider.get());
      return cartErrorFragment;
    }

    @Override
    public void inject(StoreReceiver storeReceiver) {
      injectStoreReceiver(storeReceiver);
    }

    public final DeliveryModeComponent injectDeliveryModeComponent(DeliveryModeComponent deliveryModeComponent) {
      DeliveryModeComponentMembersInjector.injectDeliveryModeRepository(deliveryModeComponent, deliveryModeRepositoryProvider.get());
      DeliveryModeComponentMembersInjector.injectGetCustomerUseCase(deliveryModeComponent, getCustomerUseCaseProvider.get());
      return deliveryModeComponent;
    }

    @Override
    public void inject(ReviewComponent reviewComponent) {
      injectReviewComponent(reviewComponent);
    }

    public final HeaderComponent injectHeaderComponent(HeaderComponent headerComponent) {
      HeaderComponentMembersInjector.injectEnvironment(headerComponent, envProvider.get());
      HeaderComponentMembersInjector.injectSharedPreferences(headerComponent, sharedPreferencesProvider.get());
      HeaderComponentMembersInjector.injectDeliveryModeRepository(headerComponent, deliveryModeRepositoryProvider.get());
      HeaderComponentMembersInjector.injectUserConnection(headerComponent, activityLifecycleProvider.get());
      HeaderComponentMembersInjector.injectCustomerRepository(headerComponent, customerRepositoryProvider.get());
      HeaderComponentMembersInjector.injectAccountRepository(headerComponent, accountRepositoryProvider.get());
      HeaderComponentMembersInjector.injectGetUserContextUseCase(headerComponent, getUserContextUseCase());
      HeaderComponentMembersInjector.injectGetCustomerUseCase(headerComponent, getCustomerUseCaseProvider.get());
      return headerComponent;
    }

    @Override
    public void inject(LocationViewModel locationViewModel) {
      injectLocationViewModel(locationViewModel);
    }

    /**
     * This sets the four BaseActivity members and three of its own. It sets none of the
     * SessionActivity or BasketActivity members that MainActivity and LaunchActivity receive.
     */
    public final ComposeMainActivity injectComposeMainActivity(ComposeMainActivity activity) {
      // Configuration, analytics manager, error handler and app tracker are passed through vy4.b
      // with the provider. The snack manager, session and deep link manager are resolved with
      // get().
      BaseActivityMembersInjector.injectConfiguration(activity, vy4.b(userSettingsProvider));
      BaseActivityMembersInjector.injectSnackManager(activity, streamerProvider.get());
      BaseActivityMembersInjector.injectAppSession(activity, sessionProvider.get());
      BaseActivityMembersInjector.injectAnalyticsManager(activity, vy4.b(analyticsManagerProvider));
      ComposeMainActivityMembersInjector.injectDeepLinkManager(activity, deepLinkManagerProvider.get());
      ComposeMainActivityMembersInjector.injectErrorHandler(activity, vy4.b(errorHandlerProvider));
      ComposeMainActivityMembersInjector.injectAppTracker(activity, vy4.b(appTrackerProvider));
      return activity;
    }

    @Override
    public void inject(DeepLinkingActivity activity) {
      injectDeepLinkingActivity(activity);
    }

    public final ComposeComponent injectComposeComponent(ComposeComponent composeComponent) {
      ComposeComponentMembersInjector.injectSnackManager(composeComponent, streamerProvider.get());
      ComposeComponentMembersInjector.injectSharedPreferences(composeComponent, sharedPreferencesProvider.get());
      ComposeComponentMembersInjector.injectAppTracker(composeComponent, appTrackerProvider.get());
      return composeComponent;
    }

    @Override
    public void inject(HomeViewModel homeViewModel) {
      injectHomeViewModel(homeViewModel);
    }

    /**
     * This starts with the two DeliveryAwareComponent members, as injectDeliveryAwareComponent
     * does, then adds the snack manager and preferences. The LadSlot, LadBanner and OfferDelivery
     * injectors follow the same pattern.
     */
    public final BannerComponent injectBannerComponent(BannerComponent bannerComponent) {
      DeliveryAwareComponentMembersInjector.injectAppTracker(bannerComponent, appTrackerProvider.get());
      DeliveryAwareComponentMembersInjector.injectDeliveryModeRepository(bannerComponent, deliveryModeRepositoryProvider.get());
      BannerComponentMembersInjector.injectSnackManager(bannerComponent, streamerProvider.get());
      BannerComponentMembersInjector.injectSharedPreferences(bannerComponent, sharedPreferencesProvider.get());
      return bannerComponent;
    }

    @Override
    public void inject(StoreViewModel storeViewModel) {
      injectStoreViewModel(storeViewModel);
    }

    public final ContactViewModel injectContactViewModel(ContactViewModel contactViewModel) {
      ContactViewModelMembersInjector.injectContext(contactViewModel, contextProvider.get());
      ContactViewModelMembersInjector.injectUserConnection(contactViewModel, activityLifecycleProvider.get());
      ContactViewModelMembersInjector.injectGetSessionUseCase(contactViewModel, getSessionUseCase());
      ContactViewModelMembersInjector.injectStoreSelectionUseCase(contactViewModel, storeSelectionUseCase());
      return contactViewModel;
    }

    @Override
    public void inject(MainViewModel mainViewModel) {
      injectMainViewModel(mainViewModel);
    }

    public final AccountViewModel injectAccountViewModel(AccountViewModel accountViewModel) {
      AccountViewModelMembersInjector.injectContext(accountViewModel, contextProvider.get());
      AccountViewModelMembersInjector.injectNavigator(accountViewModel, navigatorProvider.get());
      AccountViewModelMembersInjector.injectProductRepository(accountViewModel, productRepositoryProvider.get());
      AccountViewModelMembersInjector.injectImageLoader(accountViewModel, imageLoaderProvider.get());
      AccountViewModelMembersInjector.injectAppTracker(accountViewModel, appTrackerProvider.get());
      AccountViewModelMembersInjector.injectResourceProvider(accountViewModel, resourceProviderProvider.get());
      AccountViewModelMembersInjector.injectBasketRepository(accountViewModel, basketRepositoryProvider.get());
      AccountViewModelMembersInjector.injectAuthenticationRepository(accountViewModel, settingsManagerProvider.get());
      AccountViewModelMembersInjector.injectAccountRepository(accountViewModel, accountRepositoryProvider.get());
      AccountViewModelMembersInjector.injectCustomerRepository(accountViewModel, customerRepositoryProvider.get());
      return accountViewModel;
    }

    @Override
    public void inject(HeaderComponent headerComponent) {
      injectHeaderComponent(headerComponent);
    }

    public final ProfileViewModel injectProfileViewModel(ProfileViewModel profileViewModel) {
      ProfileViewModelMembersInjector.injectContext(profileViewModel, contextProvider.get());
      ProfileViewModelMembersInjector.injectProfileRemote(profileViewModel, profileRemoteProvider.get());
      ProfileViewModelMembersInjector.injectSnackManager(profileViewModel, streamerProvider.get());
      ProfileViewModelMembersInjector.injectAppTracker(profileViewModel, appTrackerProvider.get());
      return profileViewModel;
    }

    @Override
    public void inject(VideoViewModel videoViewModel) {
      injectVideoViewModel(videoViewModel);
    }

    @Override
    public void inject(NotificationComponent notificationComponent) {
      injectNotificationComponent(notificationComponent);
    }

    public final HuntingGameViewModel injectHuntingGameViewModel(HuntingGameViewModel huntingGameViewModel) {
      HuntingGameViewModelMembersInjector.injectDateManager(huntingGameViewModel, dateProvider.get());
      HuntingGameViewModelMembersInjector.injectHuntingGameManager(huntingGameViewModel, huntingGameManagerProvider.get());
      HuntingGameViewModelMembersInjector.injectResourceProvider(huntingGameViewModel, resourceProviderProvider.get());
      return huntingGameViewModel;
    }

    @Override
    public void inject(LadLinkComponent ladLinkComponent) {
      injectLadLinkComponent(ladLinkComponent);
    }

    @Override
    public void inject(LoginFormViewModel loginFormViewModel) {
      injectLoginFormViewModel(loginFormViewModel);
    }

    public final DeepLinkingActivity injectDeepLinkingActivity(DeepLinkingActivity activity) {
      DeepLinkingActivityMembersInjector.injectDeepLinkManager(activity, deepLinkManagerProvider.get());
      return activity;
    }

    @Override
    public void inject(WelcomeViewModel welcomeViewModel) {}

    @Override
    public void inject(LadSlotComponent ladSlotComponent) {
      injectLadSlotComponent(ladSlotComponent);
    }

    public final CartRepository injectCartRepository(CartRepository wm4Repository) {
      CartRepositoryMembersInjector.injectContext(wm4Repository, contextProvider.get());
      CartRepositoryMembersInjector.injectProductRepository(wm4Repository, productRepositoryProvider.get());
      CartRepositoryMembersInjector.injectAnalyticsManager(wm4Repository, analyticsManagerProvider.get());
      CartRepositoryMembersInjector.injectSnackManager(wm4Repository, streamerProvider.get());
      CartRepositoryMembersInjector.injectAppTracker(wm4Repository, appTrackerProvider.get());
      CartRepositoryMembersInjector.injectDeliveryModeRepository(wm4Repository, deliveryModeRepositoryProvider.get());
      CartRepositoryMembersInjector.injectUserConnection(wm4Repository, activityLifecycleProvider.get());
      CartRepositoryMembersInjector.injectGetUserContextUseCase(wm4Repository, getUserContextUseCase());
      return wm4Repository;
    }

    @Override
    public void inject(LocationComponent locationComponent) {
      injectLocationComponent(locationComponent);
    }

    @Override
    public void inject(LaunchActivity activity) {
      injectLaunchActivity(activity);
    }

    public final HomeViewModel injectHomeViewModel(HomeViewModel homeViewModel) {
      HomeViewModelMembersInjector.injectContext(homeViewModel, contextProvider.get());
      HomeViewModelMembersInjector.injectEnvironment(homeViewModel, envProvider.get());
      HomeViewModelMembersInjector.injectResourceProvider(homeViewModel, resourceProviderProvider.get());
      HomeViewModelMembersInjector.injectDispatcherProvider(homeViewModel, dispatcherProviderProvider.get());
      HomeViewModelMembersInjector.injectAppTracker(homeViewModel, appTrackerProvider.get());
      HomeViewModelMembersInjector.injectWidgetManager(homeViewModel, widgetManagerProvider.get());
      HomeViewModelMembersInjector.injectDeepLinkManager(homeViewModel, deepLinkManagerProvider.get());
      HomeViewModelMembersInjector.injectAccountRepository(homeViewModel, accountRepositoryProvider.get());
      return homeViewModel;
    }

    @Override
    public void inject(ProductDetailViewModel productDetailViewModel) {}

    @Override
    public void inject(LoginViewModel loginViewModel) {
      injectLoginViewModel(loginViewModel);
    }

    public final NotificationReceiver injectNotificationReceiver(NotificationReceiver notificationReceiver) {
      NotificationReceiverMembersInjector.injectNotificationHelper(notificationReceiver, notificationHelperProvider.get());
      return notificationReceiver;
    }

    @Override
    public void inject(LadBannerComponent ladBannerComponent) {
      injectLadBannerComponent(ladBannerComponent);
    }

    @Override
    public void inject(OfferComponent offerComponent) {
      injectOfferComponent(offerComponent);
    }

    public final DebugViewModel injectDebugViewModel(DebugViewModel debugViewModel) {
      DebugViewModelMembersInjector.injectEnvironment(debugViewModel, envProvider.get());
      DebugViewModelMembersInjector.injectConfiguration(debugViewModel, userSettingsProvider.get());
      DebugViewModelMembersInjector.injectDispatcherProvider(debugViewModel, dispatcherProviderProvider.get());
      return debugViewModel;
    }

    @Override
    public void inject(AddressViewModel addressViewModel) {
      injectAddressViewModel(addressViewModel);
    }

    @Override
    public void inject(OrderTrackingViewModel orderTrackingViewModel) {
      injectOrderTrackingViewModel(orderTrackingViewModel);
    }

    public final LoginViewModel injectLoginViewModel(LoginViewModel loginViewModel) {
      LoginViewModelMembersInjector.injectContext(loginViewModel, contextProvider.get());
      LoginViewModelMembersInjector.injectAuthenticationRepository(loginViewModel, settingsManagerProvider.get());
      LoginViewModelMembersInjector.injectProductRepository(loginViewModel, productRepositoryProvider.get());
      LoginViewModelMembersInjector.injectResourceProvider(loginViewModel, resourceProviderProvider.get());
      return loginViewModel;
    }

    @Override
    public void inject(UpdateWidgetWorker worker) {
      injectUpdateWidgetWorker(worker);
    }

    @Override
    public void inject(InfoViewModel infoViewModel) {}

    public final LocationComponent injectLocationComponent(LocationComponent locationComponent) {
      LocationComponentMembersInjector.injectCustomerRepository(locationComponent, customerRepositoryProvider.get());
      LocationComponentMembersInjector.injectLocationService(locationComponent, locationServiceProvider.get());
      return locationComponent;
    }

    @Override
    public void inject(ProductViewModel productViewModel) {}

    @Override
    public void inject(PromotionsViewModel promotionsViewModel) {}

    /**
     * BaseFragment members are set first, then CheckoutFragment's own. Both injectors receive
     * preferences from sharedPreferencesProvider.
     */
    public final CheckoutFragment injectCheckoutFragment(CheckoutFragment checkoutFragment) {
      BaseFragmentMembersInjector.injectSharedPreferences(checkoutFragment, sharedPreferencesProvider.get());
      BaseFragmentMembersInjector.injectSettingsRepository(checkoutFragment, lifecycleCallbacksProvider.get());
      CheckoutFragmentMembersInjector.injectPushManager(checkoutFragment, pushManagerProvider.get());
      CheckoutFragmentMembersInjector.injectAppTracker(checkoutFragment, appTrackerProvider.get());
      CheckoutFragmentMembersInjector.injectDeepLinkManager(checkoutFragment, deepLinkManagerProvider.get());
      CheckoutFragmentMembersInjector.injectDeliveryModeRepository(checkoutFragment, deliveryModeRepositoryProvider.get());
      CheckoutFragmentMembersInjector.injectResourceProvider(checkoutFragment, resourceProviderProvider.get());
      CheckoutFragmentMembersInjector.injectSharedPreferences(checkoutFragment, sharedPreferencesProvider.get());
      return checkoutFragment;
    }

    @Override
    public void inject(CartSummaryViewModel cartSummaryViewModel) {
      injectCartSummaryViewModel(cartSummaryViewModel);
    }

    /**
     * Each call yields a separate InjectedViewModelFactory.
     */
    @Override
    public ViewModelFactory viewModelFactory() {
      return injectedViewModelFactory();
    }

    public final LoginFormViewModel injectLoginFormViewModel(LoginFormViewModel loginFormViewModel) {
      LoginFormViewModelMembersInjector.injectAuthManager(loginFormViewModel, authManagerProvider.get());
      return loginFormViewModel;
    }

    @Override
    public void inject(NavigationViewModel navigationViewModel) {}

    @Override
    public void inject(ChronodriveApplication application) {}

    public final VideoViewModel injectVideoViewModel(VideoViewModel videoViewModel) {
      VideoViewModelMembersInjector.injectPlayerHolder(videoViewModel, playerHolderProvider.get());
      VideoViewModelMembersInjector.injectAuthManager(videoViewModel, authManagerProvider.get());
      VideoViewModelMembersInjector.injectAppTracker(videoViewModel, appTrackerProvider.get());
      return videoViewModel;
    }

    @Override
    public void inject(SimpleFragment simpleFragment) {
      injectSimpleFragment(simpleFragment);
    }

    @Override
    public void inject(CartRepository wm4Repository) {
      injectCartRepository(wm4Repository);
    }

    public final LadEligibilityWelcomeComponent injectLadEligibilityWelcomeComponent(LadEligibilityWelcomeComponent component) {
      LadEligibilityWelcomeComponentMembersInjector.injectLadManager(component, ladManagerProvider.get());
      LadEligibilityWelcomeComponentMembersInjector.injectAppTracker(component, appTrackerProvider.get());
      return component;
    }

    @Override
    public void inject(DeliveryModeComponent deliveryModeComponent) {
      injectDeliveryModeComponent(deliveryModeComponent);
    }

    @Override
    public void inject(DeliveryAwareComponent deliveryAwareComponent) {
      injectDeliveryAwareComponent(deliveryAwareComponent);
    }

    /**
     * The tracker is set through TrackedComponentMembersInjector, as in injectTrackedComponent.
     * The LadLink and Offer injectors do the same.
     */
    public final LadCartComponent injectLadCartComponent(LadCartComponent ladCartComponent) {
      TrackedComponentMembersInjector.injectAppTracker(ladCartComponent, appTrackerProvider.get());
      LadCartComponentMembersInjector.injectGetUserContextUseCase(ladCartComponent, getUserContextUseCase());
      return ladCartComponent;
    }

    @Override
    public void inject(CheckoutViewModel checkoutViewModel) {}

    @Override
    public void inject(OrderDetailViewModel orderDetailViewModel) {
      injectOrderDetailViewModel(orderDetailViewModel);
    }

    public final LadSlotComponent injectLadSlotComponent(LadSlotComponent ladSlotComponent) {
      DeliveryAwareComponentMembersInjector.injectAppTracker(ladSlotComponent, appTrackerProvider.get());
      DeliveryAwareComponentMembersInjector.injectDeliveryModeRepository(ladSlotComponent, deliveryModeRepositoryProvider.get());
      LadSlotComponentMembersInjector.injectGetUserContextUseCase(ladSlotComponent, getUserContextUseCase());
      return ladSlotComponent;
    }

    @Override
    public void inject(LadViewModel ladViewModel) {}

    @Override
    public void inject(DebugViewModel debugViewModel) {
      injectDebugViewModel(debugViewModel);
    }

    public final LadLinkComponent injectLadLinkComponent(LadLinkComponent ladLinkComponent) {
      TrackedComponentMembersInjector.injectAppTracker(ladLinkComponent, appTrackerProvider.get());
      LadLinkComponentMembersInjector.injectDeepLinkManager(ladLinkComponent, deepLinkManagerProvider.get());
      return ladLinkComponent;
    }

    @Override
    public void inject(SearchViewModel searchViewModel) {
      injectSearchViewModel(searchViewModel);
    }

    @Override
    public void inject(AccountViewModel accountViewModel) {
      injectAccountViewModel(accountViewModel);
    }

    public final LadBannerComponent injectLadBannerComponent(LadBannerComponent ladBannerComponent) {
      DeliveryAwareComponentMembersInjector.injectAppTracker(ladBannerComponent, appTrackerProvider.get());
      DeliveryAwareComponentMembersInjector.injectDeliveryModeRepository(ladBannerComponent, deliveryModeRepositoryProvider.get());
      LadBannerComponentMembersInjector.injectDeepLinkManager(ladBannerComponent, deepLinkManagerProvider.get());
      return ladBannerComponent;
    }

    @Override
    public void inject(ContactViewModel contactViewModel) {
      injectContactViewModel(contactViewModel);
    }

    @Override
    public void inject(DeepLinkFragment deepLinkFragment) {
      injectDeepLinkFragment(deepLinkFragment);
    }

    /**
     * Members are set in injector groups: BaseActivity, then SessionActivity, then BasketActivity,
     * then LaunchActivity's own. The first nine calls are the same as in injectMainActivity, so
     * keep both in step when a shared member changes.
     */
    public final LaunchActivity injectLaunchActivity(LaunchActivity activity) {
      // Configuration, analytics manager, settings repository, user connection, customer
      // repository, app tracker, basket repository and startup checker go through vy4.b with the
      // provider itself, not a value from get(). The snack manager, session, deep link manager and
      // onboarding manager are resolved now.
      BaseActivityMembersInjector.injectConfiguration(activity, vy4.b(userSettingsProvider));
      BaseActivityMembersInjector.injectSnackManager(activity, streamerProvider.get());
      BaseActivityMembersInjector.injectAppSession(activity, sessionProvider.get());
      BaseActivityMembersInjector.injectAnalyticsManager(activity, vy4.b(analyticsManagerProvider));
      SessionActivityMembersInjector.injectSettingsRepository(activity, vy4.b(lifecycleCallbacksProvider));
      SessionActivityMembersInjector.injectUserConnection(activity, vy4.b(activityLifecycleProvider));
      SessionActivityMembersInjector.injectCustomerRepository(activity, vy4.b(customerRepositoryProvider));
      BasketActivityMembersInjector.injectAppTracker(activity, vy4.b(appTrackerProvider));
      BasketActivityMembersInjector.injectBasketRepository(activity, vy4.b(basketRepositoryProvider));
      LaunchActivityMembersInjector.injectDeepLinkManager(activity, deepLinkManagerProvider.get());
      LaunchActivityMembersInjector.injectOnboardingManager(activity, onboardingManagerProvider.get());
      LaunchActivityMembersInjector.injectStartupChecker(activity, vy4.b(startupCheckerProvider));
      // This activity gets its own InjectedViewModelFactory over a freshly built map of 38
      // entries.
      LaunchActivityMembersInjector.injectViewModelFactory(activity, injectedViewModelFactory());
      return activity;
    }

    @Override
    public void inject(CartErrorFragment cartErrorFragment) {
      injectCartErrorFragment(cartErrorFragment);
    }

    @Override
    public void inject(ComposeMainActivity activity) {
      injectComposeMainActivity(activity);
    }

    public final LocationViewModel injectLocationViewModel(LocationViewModel locationViewModel) {
      LocationViewModelMembersInjector.injectCustomerRepository(locationViewModel, customerRepositoryProvider.get());
      LocationViewModelMembersInjector.injectLocationService(locationViewModel, locationServiceProvider.get());
      return locationViewModel;
    }

    @Override
    public void inject(FavoritesViewModel favoritesViewModel) {}

    @Override
    public void inject(ProfileViewModel profileViewModel) {
      injectProfileViewModel(profileViewModel);
    }

    public final StoreViewModel injectStoreViewModel(StoreViewModel storeViewModel) {
      StoreViewModelMembersInjector.injectContext(storeViewModel, contextProvider.get());
      StoreViewModelMembersInjector.injectNavigator(storeViewModel, navigatorProvider.get());
      StoreViewModelMembersInjector.injectProductRepository(storeViewModel, productRepositoryProvider.get());
      StoreViewModelMembersInjector.injectResourceProvider(storeViewModel, resourceProviderProvider.get());
      StoreViewModelMembersInjector.injectBasketRepository(storeViewModel, basketRepositoryProvider.get());
      StoreViewModelMembersInjector.injectStoreRepository(storeViewModel, storeRepositoryProvider.get());
      StoreViewModelMembersInjector.injectAppTracker(storeViewModel, appTrackerProvider.get());
      StoreViewModelMembersInjector.injectAccountRepository(storeViewModel, accountRepositoryProvider.get());
      StoreViewModelMembersInjector.injectGetCartStateUseCase(storeViewModel, getCartStateUseCase());
      return storeViewModel;
    }

    @Override
    public void inject(LadEligibilityWelcomeComponent component) {
      injectLadEligibilityWelcomeComponent(component);
    }

    @Override
    public void inject(AboutViewModel aboutViewModel) {}

    /**
     * The first nine calls are the same as in injectLaunchActivity. EnvironmentChecker,
     * GetUserContextUseCase and the view model factory are built new for each activity rather than
     * taken from a field provider.
     */
    public final MainActivity injectMainActivity(MainActivity activity) {
      BaseActivityMembersInjector.injectConfiguration(activity, vy4.b(userSettingsProvider));
      BaseActivityMembersInjector.injectSnackManager(activity, streamerProvider.get());
      BaseActivityMembersInjector.injectAppSession(activity, sessionProvider.get());
      BaseActivityMembersInjector.injectAnalyticsManager(activity, vy4.b(analyticsManagerProvider));
      SessionActivityMembersInjector.injectSettingsRepository(activity, vy4.b(lifecycleCallbacksProvider));
      SessionActivityMembersInjector.injectUserConnection(activity, vy4.b(activityLifecycleProvider));
      SessionActivityMembersInjector.injectCustomerRepository(activity, vy4.b(customerRepositoryProvider));
      BasketActivityMembersInjector.injectAppTracker(activity, vy4.b(appTrackerProvider));
      BasketActivityMembersInjector.injectBasketRepository(activity, vy4.b(basketRepositoryProvider));
      MainActivityMembersInjector.injectDeepLinkManager(activity, deepLinkManagerProvider.get());
      MainActivityMembersInjector.injectOrderManager(activity, orderManagerProvider.get());
      MainActivityMembersInjector.injectReviewManager(activity, reviewManagerProvider.get());
      MainActivityMembersInjector.injectWidgetManager(activity, widgetManagerProvider.get());
      MainActivityMembersInjector.injectUpdateManager(activity, updateManagerProvider.get());
      MainActivityMembersInjector.injectSearchHistory(activity, searchHistoryProvider.get());
      MainActivityMembersInjector.injectDateManager(activity, dateProvider.get());
      MainActivityMembersInjector.injectViewModelFactory(activity, injectedViewModelFactory());
      MainActivityMembersInjector.injectEnvironmentChecker(activity, environmentChecker());
      MainActivityMembersInjector.injectGetCustomerUseCase(activity, getCustomerUseCaseProvider.get());
      MainActivityMembersInjector.injectStoreRepository(activity, storeRepositoryProvider.get());
      MainActivityMembersInjector.injectSessionManager(activity, sessionManagerProvider.get());
      MainActivityMembersInjector.injectDeliveryModeRepository(activity, deliveryModeRepositoryProvider.get());
      MainActivityMembersInjector.injectGetUserContextUseCase(activity, getUserContextUseCase());
      MainActivityMembersInjector.injectErrorHandler(activity, errorHandlerProvider.get());
      return activity;
    }

    @Override
    public void inject(OfferDeliveryComponent offerDeliveryComponent) {
      injectOfferDeliveryComponent(offerDeliveryComponent);
    }

    @Override
    public void inject(CartValidationViewModel cartValidationViewModel) {
      injectCartValidationViewModel(cartValidationViewModel);
    }

    public final OfferComponent injectOfferComponent(OfferComponent offerComponent) {
      TrackedComponentMembersInjector.injectAppTracker(offerComponent, appTrackerProvider.get());
      OfferComponentMembersInjector.injectLadManager(offerComponent, ladManagerProvider.get());
      return offerComponent;
    }

    @Override
    public void inject(HuntingGameViewModel huntingGameViewModel) {
      injectHuntingGameViewModel(huntingGameViewModel);
    }

    /**
     * No field provider backs this. Each call builds a new BasketSynchronizer from five shared
     * providers, so every MessagingService injection gets its own.
     */
    public BasketSynchronizer basketSynchronizer() {
      return new BasketSynchronizer(basketRepositoryProvider.get(), basketLocalProvider.get(), appTrackerProvider.get(), productRepositoryProvider.get(), settingsRepositoryProvider.get());
    }

    public final OfferDeliveryComponent injectOfferDeliveryComponent(OfferDeliveryComponent offerDeliveryComponent) {
      DeliveryAwareComponentMembersInjector.injectAppTracker(offerDeliveryComponent, appTrackerProvider.get());
      DeliveryAwareComponentMembersInjector.injectDeliveryModeRepository(offerDeliveryComponent, deliveryModeRepositoryProvider.get());
      OfferDeliveryComponentMembersInjector.injectLadManager(offerDeliveryComponent, ladManagerProvider.get());
      return offerDeliveryComponent;
    }

    @Override
    public void inject(PaymentViewModel paymentViewModel) {
      injectPaymentViewModel(paymentViewModel);
    }

    /**
     * Each call returns a new InjectedViewModelFactory over a new map. MainActivity,
     * LaunchActivity and every viewModelFactory() caller each get their own.
     */
    public InjectedViewModelFactory injectedViewModelFactory() {
      return new InjectedViewModelFactory(viewModelFactoryMap());
    }

    public final LoginComponent injectLoginComponent(LoginComponent loginComponent) {
      LoginComponentMembersInjector.injectProductRepository(loginComponent, productRepositoryProvider.get());
      LoginComponentMembersInjector.injectDeepLinkManager(loginComponent, deepLinkManagerProvider.get());
      LoginComponentMembersInjector.injectAppTracker(loginComponent, appTrackerProvider.get());
      LoginComponentMembersInjector.injectLoginRemote(loginComponent, loginRemoteProvider.get());
      LoginComponentMembersInjector.injectAuthManager(loginComponent, authManagerProvider.get());
      LoginComponentMembersInjector.injectContext(loginComponent, contextProvider.get());
      LoginComponentMembersInjector.injectGetCustomerUseCase(loginComponent, getCustomerUseCaseProvider.get());
      return loginComponent;
    }

    @Override
    public void inject(LoginComponent loginComponent) {
      injectLoginComponent(loginComponent);
    }

    /**
     * Each call builds a new instance from the same three dependencies, in the same order, that
     * GetUserContextUseCaseFactory receives in initialize3. Keep the two argument lists alike.
     * Used for HeaderComponent, CartRepository, LadCartComponent, LadSlotComponent and
     * MainActivity.
     */
    public GetUserContextUseCase getUserContextUseCase() {
      return new GetUserContextUseCase(customerRepositoryProvider.get(), accountRepositoryProvider.get(), activityLifecycleProvider.get());
    }

    public final ReviewComponent injectReviewComponent(ReviewComponent reviewComponent) {
      ReviewComponentMembersInjector.injectSearchHistory(reviewComponent, searchHistoryProvider.get());
      ReviewComponentMembersInjector.injectSettingsRepository(reviewComponent, lifecycleCallbacksProvider.get());
      return reviewComponent;
    }

    @Override
    public void inject(ErrorViewModel errorViewModel) {
      injectErrorViewModel(errorViewModel);
    }

    /**
     * Each call builds a new instance. Its single dependency matches getSessionUseCaseProvider
     * from initialize4.
     */
    public GetSessionUseCase getSessionUseCase() {
      return new GetSessionUseCase(sessionManagerProvider.get());
    }

    public final OrdersViewModel injectOrdersViewModel(OrdersViewModel ordersViewModel) {
      OrdersViewModelMembersInjector.injectOrderManager(ordersViewModel, orderManagerProvider.get());
      OrdersViewModelMembersInjector.injectAppTracker(ordersViewModel, appTrackerProvider.get());
      return ordersViewModel;
    }

    @Override
    public void inject(ComposeComponent composeComponent) {
      injectComposeComponent(composeComponent);
    }

    /**
     * Each call builds a new instance. It takes the same two providers, in the same order, as
     * getCartStateUseCaseProvider in initialize3.
     */
    public GetCartStateUseCase getCartStateUseCase() {
      return new GetCartStateUseCase(basketRepositoryProvider.get(), remoteCustomerProvider.get());
    }

    public final OrderDetailViewModel injectOrderDetailViewModel(OrderDetailViewModel orderDetailViewModel) {
      OrderDetailViewModelMembersInjector.injectContext(orderDetailViewModel, contextProvider.get());
      OrderDetailViewModelMembersInjector.injectOrderManager(orderDetailViewModel, orderManagerProvider.get());
      OrderDetailViewModelMembersInjector.injectAppTracker(orderDetailViewModel, appTrackerProvider.get());
      OrderDetailViewModelMembersInjector.injectSnackManager(orderDetailViewModel, streamerProvider.get());
      return orderDetailViewModel;
    }
  }
}
