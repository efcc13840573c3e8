/*
 * Holds the top bar's icon contents as lambdas in one object, so each lambda is created once and
 * shared by every caller.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lanlevio.chronodrive.R

internal object TopBarComposableSingletons {

    /**
     * The cart description is a fixed English literal, while the back and menu icons read theirs
     * from string resources.
     */
    val lambda_openCartButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ShoppingCart,
            contentDescription = "Open Cart",
        )
    }

    val lambda_backButton: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.chronojsonvector_24),
            contentDescription = stringResource(R.string.uitest_back),
        )
    }

    val lambda_menuIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.chronomenuvectortoplogo_24), stringResource(R.string.uitest_menu))
    }
}
