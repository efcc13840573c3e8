package unnamed

import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType

/** The web pages the Compose activity opens are named by their origin. */
typealias ComposeDestination = WebViewOrigin

/**
 * Opens the web page of the configuration endpoint [type] in the Compose activity, [query] (an
 * order id, ...) appended to its path, titled and tracked as [destination].
 */
fun BaseNavigationActivity<*>.navigateToComposeActivity(
    type: ConfigurationEndpointType,
    destination: ComposeDestination,
    query: String?,
) = openWebviewType(type, destination, query)
