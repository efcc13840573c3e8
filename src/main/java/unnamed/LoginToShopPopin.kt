/*
 * A centred dialog card asking a visitor to sign in or sign up before shopping. It stacks a title
 * and two buttons, with a close icon laid over the card's top-right corner. Each way out has its
 * own callback: the login button, the sign-up button, the close icon, and a dismissal from
 * outside. Nothing is remembered here, so showing or hiding the dialog is up to the caller.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanlevio.chronodrive.R

/** Asks a visitor to sign in or create an account before shopping; a tap outside dismisses it. */
@Composable
fun LoginToShopPopin(
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onCloseClick: () -> Unit,
    onOutsideClick: () -> Unit,
) {
    // Compose's Dialog calls onDismissRequest both on a tap outside and on a back press by
    // default, so back also ends in [onOutsideClick].
    Dialog(onDismissRequest = onOutsideClick) {
        // A Box rather than a Column, so the close icon can sit on top of the content instead of
        // taking a row of its own.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.white, RoundedCornerShape(16.dp))
        ) {
            // 24dp of padding keeps the title clear of the close icon that overlaps the top-right
            // corner.
            Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppText(
                    text = stringResource(R.string.login_to_shop_title),
                    style = heading4,
                    textAlign = TextAlign.Center,
                    color = ThemeColors.darkGrey,
                )
                // The app's own Button is used for sign-in; sign-up below uses Material's outlined
                // button to set the two apart.
                Button(
                    text = stringResource(R.string.login_to_shop_login),
                    onClick = onLoginClick,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Material's OutlinedButton takes its label as slot content, hence the inner Text.
                OutlinedButton(onClick = onSignUpClick, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.login_to_shop_sign_up))
                }
            }
            // Declared after the column, so it is drawn over it and receives taps in that corner
            // first.
            IconButton(onClick = onCloseClick, modifier = Modifier.align(Alignment.TopEnd)) {
                // The close icon's accessibility label reuses the web view's close string.
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.webview_close))
            }
        }
    }
}
