package unnamed

import com.lanlevio.chronodrive.MainActivity
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity
import com.lanlevio.chronodrive.ui.launch.LaunchActivity

/**
 * The app's dependency graph (built by DaggerAppComponent): the classes that get their members
 * from it, and what callers take from it directly.
 */
interface ApplicationComponent {
    fun inject(cmsHeaderInterceptor: CmsHeaderInterceptor)

    fun inject(apiInterceptor: ApiInterceptor)

    fun inject(reachFiveAuthenticator: ReachFiveAuthenticator)

    fun inject(deepLinkingActivity: DeepLinkingActivity)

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

    fun inject(contactViewModel: ContactViewModel)

    fun inject(fidelityViewModel: FidelityViewModel)

    fun inject(sponsorshipViewModel: SponsorshipViewModel)

    fun inject(homepageCardDialogFragment: HomepageCardDialogFragment)

    fun inject(environmentViewModel: EnvironmentViewModel)

    fun inject(kaminoLogViewModel: KaminoLogViewModel)

    /** Builds the view models of the screens (ScaffoldHost provides it to Compose content). */
    fun viewModelFactory(): ViewModelFactory
}
