package unnamed

import com.lanlevio.chronodrive.compose.widgets.worker.UpdateWidgetWorker
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity

/**
 * The app's dependency graph, as the data classes that inject their members ask it.
 */
interface ApplicationComponent {
    fun inject(cmsHeaderInterceptor: CmsHeaderInterceptor)

    fun inject(reachFiveAuthenticator: ReachFiveAuthenticator)

    fun inject(deepLinkingActivity: DeepLinkingActivity)

    fun inject(webViewViewModel: WebViewViewModel)

    fun inject(createShoppingListViewModel: CreateShoppingListViewModel)

    fun inject(updateWidgetWorker: UpdateWidgetWorker)

    fun inject(tinderNewsViewModel: TinderNewsViewModel)
}
