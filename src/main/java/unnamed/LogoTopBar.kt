/*
 * Draws a centered top app bar showing a logo, with a back arrow button only when a navigation
 * callback is given. Given a titleId, its string describes the logo; otherwise the logo is hidden
 * from accessibility.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/**
 * The opt-in is required because CenterAlignedTopAppBar is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun LogoTopBar(
    modifier: Modifier = Modifier,
    onNavigationClick: (() -> Unit)? = null,
    @DrawableRes iconId: Int = R.drawable.ic_logo_horizontal,
    @StringRes titleId: Int? = null,
) {
    // Both slots receive onNavigationClick, and the navigation slot composes nothing when it is
    // null.
    CenterAlignedTopAppBar(title = { TopBarContent(onNavigationClick, iconId, titleId) }, modifier = modifier, navigationIcon = {
        navigationIconButton(onNavigationClick)
    })
}

@Composable
private fun TopBarContent(
    onNavigationClick: (() -> Unit)?,
    @DrawableRes iconId: Int,
    @StringRes titleId: Int?,
) {
    Box(
        modifier = Modifier.fillMaxWidth().addIf(onNavigationClick != null) {
            padding(end = 40.dp)
        },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(iconId),
            contentDescription = if (titleId == null) null else stringResource(titleId),
            modifier = Modifier.width(128.dp).semantics {
                if (titleId == null) hideFromAccessibility()
            },
        )
    }
}

@Composable
private fun navigationIconButton(onNavigationClick: (() -> Unit)?) {
    // With a null callback, no button is composed.
    onNavigationClick?.let {
        IconButton(
            onClick = onNavigationClick,
            modifier = Modifier.semantics {
                role = Role.Button
            },
        ) {
            // The arrow's spoken label comes from the top_bar_back string.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.top_bar_back))
        }
    }
}
