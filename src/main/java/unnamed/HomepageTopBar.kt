/*
 * Builds the homepage's 56 dp top bar: a title slot the caller fills, which takes the free width,
 * then the search and cart icon buttons. The bar holds no state; each tap goes straight to its
 * callback.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/**
 * The homepage's top bar: its [title] (the CMS welcome title or the logo) at the start, then the
 * search and cart actions.
 */
@Composable
fun HomepageTopBar(
    onSearchRequested: () -> Unit,
    onCartRequested: () -> Unit,
    title: @Composable () -> Unit,
) {
    // Start padding is 16 dp but end padding only 4 dp, because IconButton already puts its own
    // touch area around the icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(ThemeColors.surface)
            .padding(start = 16.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted Box gives the title all the width the two buttons leave, so a long title is
        // bounded instead of pushing them off the bar.
        Box(modifier = Modifier.weight(1f)) {
            title()
        }
        // The content descriptions come from string resources, so screen readers announce both
        // icons.
        IconButton(onClick = onSearchRequested) {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = stringResource(R.string.homepage_search),
                tint = ThemeColors.iconTint,
            )
        }
        IconButton(onClick = onCartRequested) {
            Icon(
                imageVector = Icons.Filled.ShoppingCart,
                contentDescription = stringResource(R.string.homepage_cart),
                tint = ThemeColors.iconTint,
            )
        }
    }
}
