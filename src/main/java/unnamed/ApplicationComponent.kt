/*
 * Declares the members-injection entry points and the view model factory of the app's Dagger
 * graph. Objects the graph does not construct pass themselves to the inject overload for their
 * type, which fills their @Inject fields in place. Those fields stay unset until that call, so it
 * must come before any of them is read.
 */
package unnamed

import com.lanlevio.chronodrive.MainActivity
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import com.lanlevio.chronodrive.compose.widgets.worker.UpdateWidgetWorker
import com.lanlevio.chronodrive.component.cms.lad.LadEligibilityWelcomeComponent
import com.lanlevio.chronodrive.component.drive.DriveComponent
import com.lanlevio.chronodrive.compose.ui.homepage.HomepageViewModel
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity
import com.lanlevio.chronodrive.ui.account.chronocard.ChronoCardActivity
import com.lanlevio.chronodrive.ui.account.removeaccount.RemoveAccountActivity
import com.lanlevio.chronodrive.ui.launch.LaunchActivity
import com.lanlevio.chronodrive.ui.store.search.StoreSearchActivity

/**
 * The app's dependency graph (built by DaggerAppComponent): the classes that get their members
 * from it, and what callers take from it directly.
 */
interface ApplicationComponent {
    fun inject(cmsHeaderInterceptor: CmsHeaderInterceptor)

    /**
     * ApiInterceptor calls this from its init block, so its use case and delivery-mode repository
     * are set before intercept reads them. Reading either lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    fun inject(apiInterceptor: ApiInterceptor)

    fun inject(reachFiveAuthenticator: ReachFiveAuthenticator)

    fun inject(deepLinkingActivity: DeepLinkingActivity)

    fun inject(webViewViewModel: WebViewViewModel)

    fun inject(createShoppingListViewModel: CreateShoppingListViewModel)

    fun inject(updateWidgetWorker: UpdateWidgetWorker)

    fun inject(tinderNewsViewModel: TinderNewsViewModel)

    /**
     * The activity and its view model each need their own call: injecting one sets nothing on the
     * other.
     */
    fun inject(launchActivity: LaunchActivity)

    fun inject(launchViewModel: LaunchViewModel)

    fun inject(mainActivity: MainActivity)

    fun inject(mainViewModel: MainViewModel)

    fun inject(composeMainActivity: ComposeMainActivity)

    fun inject(blockingUpdateViewModel: BlockingUpdateViewModel)

    // ---- account part: sign-in and account screens ----
    fun inject(dispatchViewModel: DispatchViewModel)

    fun inject(loginViewModel: LoginViewModel)

    fun inject(forgottenPasswordViewModel: ForgottenPasswordViewModel)

    fun inject(createAccountViewModel: CreateAccountViewModel)

    fun inject(accountNavFragment: AccountNavFragment)

    fun inject(accountViewModel: AccountViewModel)

    fun inject(newFeatureTagHandler: NewFeatureTagHandler)

    fun inject(contactViewModel: ContactViewModel)

    fun inject(fidelityViewModel: FidelityViewModel)

    fun inject(sponsorshipViewModel: SponsorshipViewModel)

    fun inject(homepageCardDialogFragment: HomepageCardDialogFragment)

    fun inject(environmentViewModel: EnvironmentViewModel)

    fun inject(kaminoLogViewModel: KaminoLogViewModel)

    // Catalogue: shelves, product lists, search, filters.
    fun inject(fragment: CategoryListLevel0Fragment)

    fun inject(fragment: CategoryListLevel1Fragment)

    fun inject(fragment: CategoryListLevel2Fragment)

    fun inject(fragment: ProductListComposeFragment)

    fun inject(viewModel: CategoryLevel0ViewModel)

    fun inject(viewModel: CategoryLevel1ViewModel)

    fun inject(viewModel: CategoryListViewModel)

    fun inject(handler: BannerHandler)

    fun inject(viewModel: ProductListViewModel)

    fun inject(handler: ProductsListComponentHandler)

    fun inject(viewModel: FiltersPickerViewModel)

    fun inject(viewModel: SearchViewModel)

    fun inject(viewModel: KaminoVideoViewModel)

    // Stores and delivery
    fun inject(storeLocatorViewModel: StoreLocatorViewModel)

    fun inject(storeSelector: StoreSelector)

    fun inject(addressEligibilityViewModel: AddressEligibilityViewModel)

    fun inject(deliverySlotsViewModel: DeliverySlotsViewModel)

    fun inject(driveComponent: DriveComponent)

    // Home
    fun inject(homepageFragment: HomepageFragment)

    fun inject(homepageViewModel: HomepageViewModel)

    fun inject(basePopinBottomSheetFragment: BasePopinBottomSheetFragment)

    fun inject(merchPopinBottomSheetFragment: MerchPopinBottomSheetFragment)

    // Popins of the main screen (LAD welcome, CMS popin on tablets)
    fun inject(ladWelcomeBottomSheet: LadWelcomeBottomSheet)

    fun inject(ladEligibilityWelcomeBottomSheet: LadEligibilityWelcomeBottomSheet)

    fun inject(ladWelcomeDialog: LadWelcomeDialog)

    fun inject(ladEligibilityWelcomeDialog: LadEligibilityWelcomeDialog)

    fun inject(cmsPopinDialog: CmsPopinDialog)

    fun inject(ladEligibilityWelcomeComponent: LadEligibilityWelcomeComponent)

    // Intermediate screens (ui/**)
    fun inject(storeSearchActivity: StoreSearchActivity)

    /**
     * The presenter is injected apart from its activity, just as the view models above are apart
     * from their screens.
     */
    fun inject(storeSearchPresenter: StoreSearchPresenter)

    fun inject(removeAccountActivity: RemoveAccountActivity)

    fun inject(removeAccountPresenter: RemoveAccountPresenter)

    /**
     * Unlike the store search and account removal entries before it, this activity has no
     * presenter injected through this graph.
     */
    fun inject(chronoCardActivity: ChronoCardActivity)

    /** Builds the view models of the screens (ScaffoldHost provides it to Compose content). */
    fun viewModelFactory(): ViewModelFactory
}
