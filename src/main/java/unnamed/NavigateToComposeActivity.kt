package unnamed

import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType

/**
 * Opens the web page of the configuration endpoint [type] in the Compose activity, [query] (an
 * order id, ...) appended to its path, titled and tracked as [destination].
 */
fun BaseNavigationActivity<*>.navigateToComposeActivity(
    type: ConfigurationEndpointType,
    destination: WebViewOrigin,
    query: String?,
) = openWebviewType(type, destination, query)
