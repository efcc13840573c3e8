package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlevio.chronodrive.R

/** The web page's top bar: back while the page can go back, and close. */
@Composable
fun TopBarBackButton(
    canGoBack: Boolean,
    onGoBackRequested: () -> Unit,
    onCloseRequested: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (canGoBack) {
            IconButton(onClick = onGoBackRequested) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.webview_back))
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        IconButton(onClick = onCloseRequested) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.webview_close))
        }
    }
}

/** Keeps the content clear of the status and navigation bars. */
fun Modifier.applyWindowInsetsPadding(): Modifier = systemBarsPadding()

/**
 * The pages that carry their own back or close button (the origins of SwitchMessage's back and
 * close lists) are shown without the app's top bar.
 */
fun WebViewOrigin.shouldHideTopBar(): Boolean =
    this == WebViewOrigin.PRODUCT_PAGE || this == WebViewOrigin.CGV || this == WebViewOrigin.CART_DETAIL ||
        this == WebViewOrigin.MY_ORDERS || this == WebViewOrigin.ORDER_DETAIL
