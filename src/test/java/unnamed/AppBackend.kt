/*
 * Builds the app's own network stack (environment store, API client, sign-in repository, loaded
 * configuration) against a locally started BackendServer, for data tests that need no UI. The
 * constructor's order matters: preferences are pointed at the server, then the environment store,
 * client and authentication are built, the configuration is loaded, and a hand-made
 * ApplicationComponent is installed so the app's interceptors get their dependencies. signIn
 * drives the sign-in SDK by pumping the Robolectric main looper. customers() hands out a new
 * customer repository with its own in-memory store on each call.
 */
package unnamed

import android.os.Looper
import androidx.preference.PreferenceManager
import backend.BackendServer
import co.reachfive.identity.sdk.core.ReachFive
import com.lanlevio.chronodrive.model.fidelity.LoyaltyStatus
import com.lanlevio.chronodrive.model.sites.SiteContent
import com.lanlevio.chronodrive.model.user.Customer
import dagger.Lazy
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's network stack (configuration, sign-in, Retrofit services) pointed at the backend
 * replacement, as a run on this machine is: only the environment setting names the server.
 */
class AppBackend {
    val server: BackendServer = BackendServer.start()
    val context = RuntimeEnvironment.getApplication()
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Wraps the one preferences instance so classes that take a dagger Lazy all read and write the
     * same store.
     */
    val lazyPreferences = Lazy { preferences }
    val environment: EnvironmentConfigStore
    val api: ChronodriveApiClient
    /**
     * lateinit because the API client is built before authentication yet its interceptor needs it;
     * the Provider reads the field only when asked, which here follows the assignment on the next
     * lines. Reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var authentication: AuthenticationRepositoryImpl

    init {
        LocalBackend.pointAt(preferences, server.baseUrl().trimEnd('/'))
        environment = EnvironmentConfigStore(lazyPreferences)
        api = ChronodriveApiClient(context, environment, null, ReachFiveInterceptor(Provider { authentication }))
        // The lambda builds the sign-in SDK client from whatever argument the repository passes
        // it.
        authentication = AuthenticationRepositoryImpl(environment, api, lazyPreferences) { ReachFive(it) }
        // loadConfiguration suspends, so it is run to completion here; the configuration is then
        // in place before any test makes a call.
        runBlocking { ConfigurationManagerImpl(context, api, lazyPreferences, authentication).loadConfiguration("") }
        // Installed last, because the component hands out environment, authentication and
        // repositories that must already exist.
        AppInjector.setComponent(component())
    }

    /** What the interceptors inject: the drive of site 1045 for a visitor, the customer once signed in. */
    private fun component(): ApplicationComponent {
        // Only the CMS header and API interceptors receive dependencies; every other inject target
        // is left untouched. viewModelFactory throws, so any code path asking for a view model
        // fails at once.
        val customers = customers()
        val addresses = AddressRepositoryImpl(api)
        // A fixed drive mode that never switches: both flows hold constant values and setSwitching
        // does nothing.
        val drive = object : DeliveryModeRepository {
            override val deliveryModeFlow: StateFlow<DeliveryMode> = MutableStateFlow(DeliveryMode.DRIVE)
            override val deliveryMode: DeliveryMode = DeliveryMode.DRIVE
            override val switchingState: StateFlow<Boolean> = MutableStateFlow(false)
            override suspend fun setSwitching(isSwitching: Boolean) = Unit
        }
        // Site 1045 is given both as a flow value and by getCurrentSiteId2, with no site content,
        // so headers carry that id and anything needing SiteContent gets null.
        val site = object : CurrentSiteRepository {
            override val currentSiteIdFlow: StateFlow<String> = MutableStateFlow("1045")
            override val currentSiteFlow: StateFlow<SiteContent?> = MutableStateFlow(null)
            override val currentSite: SiteContent? = null
            override fun getCurrentSiteId2(): String = "1045"
            override suspend fun getSiteForMode(mode: DeliveryMode): SiteContent? = null
        }
        return object : ApplicationComponent {
            /**
             * The CMS header interceptor gets the full set: environment, preferences, delivery
             * mode, the signed-in user, customer and address data, and a resolver that combines
             * these three.
             */
            override fun inject(cmsHeaderInterceptor: CmsHeaderInterceptor) {
                cmsHeaderInterceptor.chronodriveEnvironmentManager = environment
                cmsHeaderInterceptor.sharedPreferences = preferences
                cmsHeaderInterceptor.deliveryModeRepository = drive
                cmsHeaderInterceptor.userConnectionProvider = authentication
                cmsHeaderInterceptor.customerRepository = customers
                cmsHeaderInterceptor.addressRepository = addresses
                cmsHeaderInterceptor.getCurrentDeliveryInformationUseCase =
                    DeliveryInformationResolver(customers, addresses, authentication)
                // A new use case is built per injection; they all read the same fixed site object.
                cmsHeaderInterceptor.getCurrentSiteIdUseCase = GetCurrentSiteIdUseCase(site)
            }

            override fun inject(apiInterceptor: ApiInterceptor) {
                apiInterceptor.getCurrentSiteIdUseCase = GetCurrentSiteIdUseCase(site)
                apiInterceptor.deliveryModeRepository = drive
            }

            /**
             * No-op injections: these targets are never built by the data tests, so they receive
             * nothing.
             */
            override fun inject(reachFiveAuthenticator: ReachFiveAuthenticator) = Unit

            override fun inject(deepLinkingActivity: com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity) = Unit

            override fun inject(webViewViewModel: WebViewViewModel) = Unit

            override fun inject(createShoppingListViewModel: CreateShoppingListViewModel) = Unit

            override fun inject(updateWidgetWorker: com.lanlevio.chronodrive.compose.widgets.worker.UpdateWidgetWorker) = Unit

            override fun inject(tinderNewsViewModel: TinderNewsViewModel) = Unit
            override fun inject(launchActivity: com.lanlevio.chronodrive.ui.launch.LaunchActivity) = Unit
            override fun inject(launchViewModel: LaunchViewModel) = Unit
            override fun inject(mainActivity: com.lanlevio.chronodrive.MainActivity) = Unit
            override fun inject(mainViewModel: MainViewModel) = Unit
            override fun inject(composeMainActivity: com.lanlevio.chronodrive.compose.ComposeMainActivity) = Unit
            override fun inject(blockingUpdateViewModel: BlockingUpdateViewModel) = Unit
            override fun inject(dispatchViewModel: DispatchViewModel) = Unit
            override fun inject(loginViewModel: LoginViewModel) = Unit
            override fun inject(forgottenPasswordViewModel: ForgottenPasswordViewModel) = Unit
            override fun inject(createAccountViewModel: CreateAccountViewModel) = Unit
            override fun inject(accountNavFragment: AccountNavFragment) = Unit
            override fun inject(accountViewModel: AccountViewModel) = Unit
            override fun inject(newFeatureTagHandler: NewFeatureTagHandler) = Unit
            override fun inject(contactViewModel: ContactViewModel) = Unit
            override fun inject(fidelityViewModel: FidelityViewModel) = Unit
            override fun inject(sponsorshipViewModel: SponsorshipViewModel) = Unit
            override fun inject(homepageCardDialogFragment: HomepageCardDialogFragment) = Unit
            override fun inject(environmentViewModel: EnvironmentViewModel) = Unit
            override fun inject(kaminoLogViewModel: KaminoLogViewModel) = Unit
            override fun inject(fragment: CategoryListLevel0Fragment) = Unit
            override fun inject(fragment: CategoryListLevel1Fragment) = Unit
            override fun inject(fragment: CategoryListLevel2Fragment) = Unit
            override fun inject(fragment: ProductListComposeFragment) = Unit
            override fun inject(viewModel: CategoryLevel0ViewModel) = Unit
            override fun inject(viewModel: CategoryLevel1ViewModel) = Unit
            override fun inject(viewModel: CategoryListViewModel) = Unit
            override fun inject(handler: BannerHandler) = Unit
            override fun inject(viewModel: ProductListViewModel) = Unit
            override fun inject(handler: ProductsListComponentHandler) = Unit
            override fun inject(viewModel: FiltersPickerViewModel) = Unit
            override fun inject(viewModel: SearchViewModel) = Unit
            override fun inject(viewModel: KaminoVideoViewModel) = Unit
            override fun inject(storeLocatorViewModel: StoreLocatorViewModel) = Unit
            override fun inject(storeSelector: StoreSelector) = Unit
            override fun inject(addressEligibilityViewModel: AddressEligibilityViewModel) = Unit
            override fun inject(deliverySlotsViewModel: DeliverySlotsViewModel) = Unit
            override fun inject(driveComponent: com.lanlevio.chronodrive.component.drive.DriveComponent) = Unit
            override fun inject(homepageFragment: HomepageFragment) = Unit
            override fun inject(homepageViewModel: com.lanlevio.chronodrive.compose.ui.homepage.HomepageViewModel) = Unit
            override fun inject(basePopinBottomSheetFragment: BasePopinBottomSheetFragment) = Unit
            override fun inject(merchPopinBottomSheetFragment: MerchPopinBottomSheetFragment) = Unit
            override fun inject(ladWelcomeBottomSheet: LadWelcomeBottomSheet) = Unit
            override fun inject(ladEligibilityWelcomeBottomSheet: LadEligibilityWelcomeBottomSheet) = Unit
            override fun inject(ladWelcomeDialog: LadWelcomeDialog) = Unit
            override fun inject(ladEligibilityWelcomeDialog: LadEligibilityWelcomeDialog) = Unit
            override fun inject(cmsPopinDialog: CmsPopinDialog) = Unit
            override fun inject(ladEligibilityWelcomeComponent: com.lanlevio.chronodrive.component.cms.lad.LadEligibilityWelcomeComponent) = Unit
            override fun inject(storeSearchActivity: com.lanlevio.chronodrive.ui.store.search.StoreSearchActivity) = Unit
            override fun inject(storeSearchPresenter: StoreSearchPresenter) = Unit
            override fun inject(removeAccountActivity: com.lanlevio.chronodrive.ui.account.removeaccount.RemoveAccountActivity) = Unit
            override fun inject(removeAccountPresenter: RemoveAccountPresenter) = Unit
            override fun inject(chronoCardActivity: com.lanlevio.chronodrive.ui.account.chronocard.ChronoCardActivity) = Unit
            /**
             * error throws IllegalStateException with this message if anything asks for a factory.
             */
            override fun viewModelFactory(): ViewModelFactory = error("the data tests build no view model")
        }
    }

    /** Signs in through the sign-in SDK, whose answers come back on the main thread. */
    fun signIn(email: String, password: String) {
        // Login runs on the IO dispatcher because the SDK posts its answers to the main looper.
        // Under Robolectric that looper only runs posted work when idled, so this loop keeps
        // idling it every 5 ms until the login completes.
        val login = CoroutineScope(Dispatchers.IO).async { authentication.login(email, null, password, null) }
        while (!login.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The deferred is already complete here, so runBlocking returns at once; getOrThrow
        // rethrows a failed login into the test.
        runBlocking { login.await() }.getOrThrow()
    }

    /** The customer repository with an in-memory store, refreshed from the API. */
    fun customers(): CustomerRepositoryImpl {
        // Each call builds a separate repository and store, so callers do not share a cached
        // customer; one filled by refreshCustomer is not seen by another instance.
        val repository = CustomerRepositoryImpl(
            CustomerRemoteDataSourceImpl(api),
            object : CustomerLocalDataSource {
                // The customer starts null, saveCustomer replaces it, and clearAllData resets it
                // to null. The loyalty status is always null and saving one is discarded.
                val customer = MutableStateFlow<Customer?>(null)
                override fun getCustomer(): Flow<Customer?> = customer
                override suspend fun saveCustomer(customer: Customer) { this.customer.value = customer }
                override fun getLoyaltyStatus(): Flow<LoyaltyStatus?> = MutableStateFlow(null)
                override suspend fun saveLoyaltyStatus(loyaltyStatus: LoyaltyStatus) = Unit
                override suspend fun clearAllData() { customer.value = null }
            },
            CoroutineScope(Dispatchers.Unconfined)
        )
        return repository
    }

    fun stop() = server.stop()

    companion object {
        // Sign-in credentials that the tests pass to signIn.
        const val CLAIRE = "claire.martin@mail.example"
        const val CLAIRE_PASSWORD = "Drive2024!"
    }
}
