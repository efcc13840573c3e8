/*
 * Builds the application's object graph by hand, one factory method per dependency. Each method
 * takes its collaborators as parameters and mostly returns one concrete implementation behind an
 * interface, so whoever calls these methods decides whether instances are shared. The application
 * instance held by the module supplies the Context for anything that needs one. Most methods only
 * construct objects. The one with real logic is provideEncryptedPreferences: it opens an encrypted
 * preference file, and if that fails it wipes the file and its keystore master key and retries
 * once. Many consumers get SharedPreferences through dagger.Lazy or a use case through
 * javax.inject.Provider, so creation waits until first use.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.media3.exoplayer.ExoPlayer
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.Lazy
import javax.inject.Provider
import timber.log.Timber
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.datasources.common.ChronodriveDatabase
import com.lanlevio.chronodrive.manager.api.user.dues.CouponManagerImpl
import com.lanlevio.chronodrive.manager.tracking.appsflyer.AppsFlyerManagerImpl
import com.lanlevio.chronodrive.manager.ui.new_feature_tag.NewFeatureTagManagerImpl
import java.security.KeyStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Holds the application instance for the module's whole lifetime. Methods that need a Context read
 * its applicationContext, not an Activity context, so provided objects can outlive any screen
 * without holding one.
 */
class AppModule(private val chronodriveApplication: ChronodriveApplication) {
    fun provideApplicationContext(): Context = chronodriveApplication.applicationContext

    /**
     * Returns the app-wide default preference file. provideCouponManager calls this method
     * directly instead of receiving preferences as a parameter.
     */
    fun provideDefaultPreferences(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(chronodriveApplication.applicationContext)

    fun provideCryptoManager(app: Application): CryptoManager = CryptoManagerImpl(app)

    fun provideCustomerDataStore(app: Application): DataStore<CustomerData> =
        DataStores.customerDataStore(app)

    fun provideCustomerLocalDataSource(
        customerDataStore: DataStore<CustomerData>,
        cryptoManager: CryptoManager
    ): CustomerLocalDataSource = CustomerLocalDataSourceImpl(
        customerDataStore, cryptoManager
    )

    fun provideRemoteCustomerDataSource(
        chronodriveApiServiceManager: ChronodriveApiClient
    ): RemoteCustomerDataSource = CustomerRemoteDataSourceImpl(
        chronodriveApiServiceManager
    )

    /**
     * Opens the encrypted user preference file under a keystore-backed master key. Key names use
     * AES-256-SIV, which is deterministic, so the same name always maps to the same stored entry
     * and can be looked up. Values use AES-256-GCM. Any exception on the first attempt triggers a
     * single reset and retry. If the retry also fails, the error is rethrown as a
     * RuntimeException, so the caller gets either working preferences or a crash, never null.
     */
    fun provideEncryptedPreferences(
        app: Application
    ): SharedPreferences {
        return try {
            EncryptedSharedPreferences.create(
                app,
                "PREF_ENCRYPTED_USER",
                createMasterKey(app),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // Everything previously stored in this file is discarded by the steps below. Only the
            // first exception's cause survives, and only in this log entry.
            Timber.e(e, "Error init EncryptedPrefs. Keystore likely corrupted. Resetting data.")

            // Drop the stored preferences and the master key, then create them again
            try {
                // The file is deleted first because entries written under the old master key would
                // have to be read back with the new one, so they are removed rather than
                // decrypted.
                app.deleteSharedPreferences("PREF_ENCRYPTED_USER")

                // An AndroidKeyStore instance must be loaded before it can be queried. Passing
                // null loads the platform keystore rather than reading a stream.
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore?.load(null)
                // The alias is checked first so that deleteEntry runs only when a key exists. This
                // alias is the default one MasterKey.Builder uses, so createMasterKey below
                // generates a fresh key under it.
                if (keyStore?.containsAlias("_androidx_security_master_key_") == true) {
                    keyStore.deleteEntry("_androidx_security_master_key_")
                }

                // Uses the same parameters as the first attempt, so a successful retry yields an
                // empty but otherwise identically configured preference file.
                EncryptedSharedPreferences.create(
                    app,
                    "PREF_ENCRYPTED_USER",
                    createMasterKey(app),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e2: Exception) {
                Timber.e(e2, "CRITICAL: Failed to recover EncryptedSharedPreferences.")
                // The wrapper keeps e2 as its cause. The first exception, e, is only logged and is
                // not attached.
                throw RuntimeException("Could not create EncryptedSharedPreferences even after reset", e2)
            }
        }
    }

    /**
     * Delegates to the database's own factory, so whether repeated calls return one shared
     * instance is decided there, not here.
     */
    fun provideChronodriveDatabase(): ChronodriveDatabase = ChronodriveDatabase.getDatabase(
        chronodriveApplication.applicationContext
    )

    /**
     * The repository gets preferences through dagger.Lazy, so the SharedPreferences instance is
     * created on the first get() call rather than when the repository is built. The same deferral
     * applies to every Lazy<SharedPreferences> parameter in this module.
     */
    fun provideInAppMessageRepository(
        lazySharedPreferences: Lazy<SharedPreferences>,
        currentUserIdProvider: CurrentUserIdProvider
    ): InAppMessageRepository =
        InAppMessageRepositoryImpl(lazySharedPreferences, currentUserIdProvider)

    /**
     * The site-id use case arrives through a Provider, so an instance is obtained only when get()
     * is called, not while the tracker is being constructed.
     */
    fun providePrediggoManager(
        chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
        didomiManager: ConsentManager,
        chronodriveApiServiceManager: ChronodriveApiClient,
        prediggoSessionManager: PrediggoSessionManager,
        customerRepository: CustomerRepository,
        getCurrentSiteIdUseCaseProvider: Provider<GetCurrentSiteIdUseCase>
    ): PrediggoManager = PrediggoTracker(
        chronodriveEnvironmentManager,
        didomiManager,
        chronodriveApiServiceManager,
        prediggoSessionManager,
        customerRepository,
        getCurrentSiteIdUseCaseProvider
    )

    fun providesApplication(): Application = chronodriveApplication

    /**
     * The Context comes from the held application rather than from a parameter. The external scope
     * lets the manager launch work that is not bound to a screen.
     */
    fun provideAppsFlyerManager(
        deeplinkManager: DeeplinkManager,
        customerRepository: CustomerRepository,
        externalScope: CoroutineScope
    ): AppsFlyerManager = AppsFlyerManagerImpl(
        chronodriveApplication.applicationContext, deeplinkManager, customerRepository, externalScope
    )

    fun provideSettingsDataStore(app: Application): DataStore<Preferences> =
        DataStores.settingsDataStore(app)

    fun provideSettingsLocalDataSource(lazyPreferences: Lazy<SharedPreferences>): SettingsLocalDataSource =
        SettingsLocalDataSourceImpl(lazyPreferences)

    fun provideSettingsRemoteDataSource(
        chronodriveApiServiceManager: ChronodriveApiClient,
        dateManager: DateManager
    ): SettingsRemoteDataSource =
        SettingsRemoteDataSourceImpl(chronodriveApiServiceManager)

    fun provideKaminoTracking(
        didomiManager: ConsentManager,
        chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
        userConnectionProvider: UserConnectionProvider,
        currentUserIdProvider: CurrentUserIdProvider,
        getCurrentSiteIdUseCaseProvider: Provider<GetCurrentSiteIdUseCase>
    ): KaminoTracking = KaminoTrackerImpl(
        didomiManager,
        chronodriveEnvironmentManager,
        userConnectionProvider,
        currentUserIdProvider,
        getCurrentSiteIdUseCaseProvider
    )

    fun provideCustomerSessionManager(): CustomerSessionManager = CustomerSessionManagerImpl()

    fun provideHuntingGameManager(
        didomiManager: ConsentManager,
        dateManager: DateManager,
        trackingManager: AnalyticsTracker,
        huntingGameRepository: HuntingGameRepository,
        externalScope: CoroutineScope,
        customerRepository: CustomerRepository,
        settingsRepository: SettingsRepository
    ): HuntingGameManager = HuntingGameManagerImpl(
        dateManager, trackingManager, huntingGameRepository, didomiManager, externalScope, customerRepository, settingsRepository
    )

    fun provideDatedPreferencesManager(
        lazySharedPreferences: Lazy<SharedPreferences>,
        dateManager: DateManager
    ): DatedPreferencesManager = DatedPreferencesManagerImpl(
        lazySharedPreferences, dateManager
    )

    fun provideUserBarcodeManager(
        context: Context,
        customerRepository: CustomerRepository,
        externalScope: CoroutineScope
    ): UserBarcodeManager = UserBarcodeManagerImpl(
        context, customerRepository, externalScope
    )

    fun providePrediggoSessionManager(): PrediggoSessionManager = SessionIdStore()

    /**
     * Returns the repository itself, so the connection provider and the authentication repository
     * are the same object and share all their state.
     */
    fun provideUserConnectionProvider(authenticationRepository: AuthenticationRepository): UserConnectionProvider =
        authenticationRepository

    /**
     * As with the connection provider, the current user id comes straight from the customer
     * repository instance, with no wrapper.
     */
    fun provideCurrentUserIdProvider(customerRepository: CustomerRepository): CurrentUserIdProvider =
        customerRepository

    fun provideApiDataSource(apiService: ChronodriveApiClient): ApiDataSource =
        ApiDataSourceImpl(apiService)

    fun provideApiRepository(chronodriveApiServiceManager: ChronodriveApiClient): ApiRepository =
        ApiRepositoryImpl(chronodriveApiServiceManager)

    fun providePianoManager(): PianoManager =
        PianoTracker()

    fun provideTinderProductProvider(
        categoryManager: CategoryManager,
        lazySharedPreferences: Lazy<SharedPreferences>,
        settingsRepository: SettingsRepository
    ): TinderProductProvider =
        TinderManagerImpl(categoryManager, lazySharedPreferences, settingsRepository)

    /**
     * A new authenticator and interceptor are built for each client. The interceptor receives a
     * Provider rather than the repository, so the authentication repository is looked up only when
     * get() is called, after the client already exists.
     */
    fun provideChronodriveApiClient(
        chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
        authenticationRepositoryProvider: Provider<AuthenticationRepository>
    ): ChronodriveApiClient =
        ChronodriveApiClient(
            chronodriveApplication.applicationContext,
            chronodriveEnvironmentManager,
            ReachFiveAuthenticator(),
            ReachFiveInterceptor(authenticationRepositoryProvider)
        )

    /**
     * The DAO returned by the database serves directly as the repository, so site content reads
     * and writes go straight to the local database.
     */
    fun provideSiteContentRepository(database: ChronodriveDatabase): SiteContentRepository =
        database.getDao()

    fun provideCartApi(chronodriveApiServiceManager: ChronodriveApiClient): CartApi =
        CartRemoteDataSourceImpl(chronodriveApiServiceManager)

    fun provideLocalCartDataSource(): LocalCartDataSource =
        LocalCartDataSourceImpl()

    fun provideCategoryManager(
        chronodriveApiServiceManager: ChronodriveApiClient,
        kaminoTrackingManager: KaminoTracking
    ): CategoryManager =
        CategoryManagerImpl(chronodriveApiServiceManager, kaminoTrackingManager)

    fun provideLogoManager(dateManager: DateManager): LogoManager =
        LogoManagerImpl(dateManager)

    /**
     * Argument order differs from this method's parameter order: the environment manager is passed
     * last to the implementation. Keep that order when editing the call.
     */
    fun provideCmsMessageProvider(
        lazySharedPreferences: Lazy<SharedPreferences>,
        chronodriveApiServiceManager: ChronodriveApiClient,
        chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
        currentUserIdProvider: CurrentUserIdProvider,
        getCurrentSiteIdUseCaseProvider: Provider<GetCurrentSiteIdUseCase>
    ): CmsMessageProvider = CmsManagerImpl(
        lazySharedPreferences,
        chronodriveApiServiceManager,
        currentUserIdProvider,
        getCurrentSiteIdUseCaseProvider,
        chronodriveEnvironmentManager
    )

    fun provideLvManager(): LvManager =
        LvManagerImpl()

    fun provideAppSessionManager(): AppSessionManager =
        AppSessionManagerImpl()

    fun provideSnackManager(
        settingsRepository: SettingsRepository
    ): SnackManager = SnackManagerImpl(
        settingsRepository
    )

    /**
     * Calls provideDefaultPreferences directly, so this manager always gets the default preference
     * file, eagerly, whatever preferences binding or Lazy wrapper the other methods receive.
     */
    fun provideCouponManager(
        chronodriveApiServiceManager: ChronodriveApiClient
    ): CouponManager = CouponManagerImpl(provideDefaultPreferences(), chronodriveApiServiceManager)

    fun provideNavigationManager(): NavigationManager = NavigationManager(chronodriveApplication.applicationContext)

    fun providePendingNavigationManager(): PendingNavigationManager = PendingNavigationManagerImpl()

    /**
     * Named arguments keep the call independent of the constructor's parameter order.
     */
    fun provideWidgetUpdaterManager(
        orderManager: OrderManager,
        currentUserIdProvider: CurrentUserIdProvider,
        userConnectionProvider: UserConnectionProvider
    ): WidgetUpdaterManager {
        return WidgetUpdaterManagerImpl(
            applicationContext = chronodriveApplication.applicationContext,
            currentUserIdProvider = currentUserIdProvider,
            userConnectionProvider = userConnectionProvider,
            orderManager = orderManager
        )
    }

    fun provideOrderManager(
        chronodriveApiServiceManager: ChronodriveApiClient,
        customerRepository: CustomerRepository
    ): OrderManager =
        OrderManagerImpl(chronodriveApiServiceManager, customerRepository)

    fun provideShoppingListManager(
        chronodriveApiServiceManager: ChronodriveApiClient
    ): ShoppingListManager =
        ShoppingListManagerImpl(chronodriveApiServiceManager)

    /**
     * With SupervisorJob, a failed child coroutine fails alone instead of cancelling the scope and
     * its siblings. Dispatchers.Default runs work on the shared CPU pool. Each call builds a
     * separate scope, and nothing in this module cancels it.
     */
    fun provideCoroutineScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Gathers every tracker and the data sources they need into one analytics facade. The
     * arguments follow the parameter order exactly, so a new parameter must be added at the same
     * position in both lists.
     */
    fun provideAnalyticsTracker(
        orderManager: OrderManager,
        categoryManager: CategoryManager,
        didomiManager: ConsentManager,
        deeplinkManager: DeeplinkManager,
        prediggoManager: PrediggoManager,
        appsFlyerManager: AppsFlyerManager,
        kaminoTrackingManager: KaminoTracking,
        pianoManager: PianoManager,
        chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
        userConnectionProvider: UserConnectionProvider,
        customerRepository: CustomerRepository,
        getCurrentSiteIdUseCaseProvider: Provider<GetCurrentSiteIdUseCase>
    ): AnalyticsTracker =
        TrackingManagerImpl(
            chronodriveApplication.applicationContext, orderManager, categoryManager, didomiManager, deeplinkManager, prediggoManager, appsFlyerManager, kaminoTrackingManager, pianoManager, chronodriveEnvironmentManager, userConnectionProvider, customerRepository, getCurrentSiteIdUseCaseProvider
        )

    /**
     * Depends on the analytics tracker, so building this repository pulls in the whole tracking
     * chain from provideAnalyticsTracker.
     */
    fun provideFavoriteProductsRepository(
        chronodriveApiServiceManager: ChronodriveApiClient,
        trackingManager: AnalyticsTracker
    ): FavoriteProductsRepository = FavoriteProductsRepositoryImpl(
        chronodriveApiServiceManager, trackingManager
    )

    /**
     * The implementation takes the customer repository first and the environment manager second,
     * the reverse of this method's parameter order.
     */
    fun providePrividexConsentManager(
        chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
        customerRepository: CustomerRepository,
        userConnectionProvider: UserConnectionProvider,
        settingsRepository: SettingsRepository
    ): PrividexManager =
        PrividexConsentManagerImpl(
            customerRepository,
            chronodriveEnvironmentManager,
            userConnectionProvider,
            settingsRepository
        )

    fun provideNewFeatureTagManager(
        lazySharedPreferences: Lazy<SharedPreferences>,
        userConnectionProvider: UserConnectionProvider,
        dateManager: DateManager
    ): NewFeatureTagManager =
        NewFeatureTagManagerImpl(chronodriveApplication.applicationContext, lazySharedPreferences, userConnectionProvider, dateManager)

    fun provideAddCartProductsUseCase(
        cartRepository: CartRepository,
        localDataSource: LocalCartDataSource,
        trackingManager: AnalyticsTracker,
        lvManager: LvManager,
        applicationScope: CoroutineScope,
        cmsManager: CmsMessageProvider
    ): AddCartProductsUseCase = AddCartProductsUseCase(
        cartRepository, localDataSource, trackingManager, lvManager, applicationScope, cmsManager
    )

    /**
     * The delivery information resolver is passed before the settings repository, which swaps
     * their order relative to this method's parameters.
     */
    fun providePopinManager(
        lazySharedPreferences: Lazy<SharedPreferences>,
        apiServiceManager: ChronodriveApiClient,
        customerRepository: CustomerRepository,
        settingsRepository: SettingsRepository,
        getCurrentDeliveryInformationUseCase: DeliveryInformationResolver,
        getCurrentSiteContentUseCase: GetCurrentSiteContentUseCase,
    ): PopinManager = HomepagePopinManager(
        lazySharedPreferences,
        apiServiceManager,
        customerRepository,
        getCurrentDeliveryInformationUseCase,
        settingsRepository,
        getCurrentSiteContentUseCase
    )

    /**
     * The implementation takes the environment manager and the application context ahead of the
     * API client, a different order from these parameters.
     */
    fun provideSearchRepository(
        chronodriveApiServiceManager: ChronodriveApiClient,
        deliveryModeRepository: DeliveryModeRepository,
        chronodriveEnvironmentManager: ChronodriveEnvironmentManager
    ): SearchRepository =
        SearchRepositoryImpl(chronodriveEnvironmentManager, chronodriveApplication.applicationContext, chronodriveApiServiceManager, deliveryModeRepository)

    fun provideProvenanceManager(): ProvenanceManager =
        ProvenanceManagerImpl()

    fun provideDeeplinkManager(): DeeplinkManager =
        DeeplinkHandler()

    fun provideAppLifecycleObserverManager(): AppLifecycleObserverManager =
        AppLifecycleObserverManagerImpl()

    fun provideCategoryBannersRepository(
        lazySharedPreferences: Lazy<SharedPreferences>,
        apiServiceManager: ChronodriveApiClient
    ): CategoryBannersRepository =
        CategoryBannerManagerImpl(lazySharedPreferences, apiServiceManager)

    fun provideLoyaltyRepository(
        chronodriveApiServiceManager: ChronodriveApiClient
    ): LoyaltyRepository = LoyaltyManagerImpl(chronodriveApiServiceManager)

    /**
     * The same API client fills four constructor positions, followed by the tracking component.
     */
    fun provideProductRepository(
        chronodriveApiServiceManager: ChronodriveApiClient,
        kaminoTrackingManager: KaminoTracking
    ): ProductRepository = ProductsRemoteDataSourceImpl(
        chronodriveApiServiceManager, chronodriveApiServiceManager, chronodriveApiServiceManager, chronodriveApiServiceManager, kaminoTrackingManager
    )

    /**
     * The date manager reads lazily created preferences, so its stored values are loaded only when
     * first used. The environment manager below works the same way.
     */
    fun provideDateManager(
        lazySharedPreferences: Lazy<SharedPreferences>
    ): DateManager = DebugDateConfig(lazySharedPreferences)

    fun provideChronodriveEnvironmentManager(
        lazySharedPreferences: Lazy<SharedPreferences>
    ): ChronodriveEnvironmentManager = EnvironmentConfigStore(lazySharedPreferences)

    /**
     * The consent manager depends on the AppsFlyer and PianoManager providers, which do not
     * take a ConsentManager. Adding that dependency to them would create a cycle.
     */
    fun provideConsentManager(
        context: Context,
        appsFlyerManager: AppsFlyerManager,
        pianoManager: PianoManager
    ): ConsentManager =
        DidomiConsentHelper(context, appsFlyerManager, pianoManager)

    /**
     * Uses the held application context and receives the authentication repository directly, not
     * through a Provider as the API client does.
     */
    fun provideConfigurationManager(
        chronodriveApiServiceManager: ChronodriveApiClient,
        lazySharedPreferences: Lazy<SharedPreferences>,
        authenticationRepository: AuthenticationRepository
    ): ConfigurationManager =
        ConfigurationManagerImpl(
            chronodriveApplication.applicationContext,
            chronodriveApiServiceManager,
            lazySharedPreferences,
            authenticationRepository
        )

    fun provideSponsorshipRepository(
        chronodriveApiServiceManager: ChronodriveApiClient,
        lazySharedPreferences: Lazy<SharedPreferences>
    ): SponsorshipRepository = SponsorshipManagerImpl(
        chronodriveApiServiceManager, lazySharedPreferences
    )

    /**
     * The player holder gets the application context, so any player it creates is not tied to a
     * screen.
     */
    fun provideExoPlayerHolder(): PlayerHolder<ExoPlayer> =
        ExoPlayerProvider(chronodriveApplication.applicationContext)

    /**
     * Wraps the DAO exposed by provideSiteContentRepository, so sites are read from the same local
     * database.
     */
    fun provideSitesRepository(
        sitesDao: SiteContentRepository
    ): SitesRepository = SitesLocalDataSourceImpl(
        sitesDao
    )

    companion object {
        // Builds an AES-256-GCM master key under the builder's default alias. Both the first
        // attempt and the retry call this method. After the retry has deleted the alias, the call
        // generates a new key instead of reusing the old one.
        private fun createMasterKey(app: Application): MasterKey {
            return MasterKey.Builder(app)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        }
    }
}
