/*
 * Lays out one 56 dp high bar as a row: an optional back arrow, a single-line title that takes the
 * remaining width, then search and cart buttons. MainTopBar and AccountTopBar only pass their
 * arguments on to TopBar in its order, the first always with a back arrow, the second never.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/**
 * The shelves screens' bar: a back arrow when [onBackRequested] is given, the [title], then the
 * search and cart buttons.
 */
@Composable
fun TopBar(
    title: String,
    onSearchRequested: () -> Unit,
    onCartRequested: () -> Unit,
    onBackRequested: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no back callback the arrow is left out entirely, so the title starts at the bar's
        // padded start edge.
        if (onBackRequested != null) {
            // Each button is 40 dp with clickable applied before the 8 dp inner padding, so the
            // whole 40 dp square reacts to taps while the icon draws in the inner 24 dp.
            Image(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = stringResource(R.string.common_back),
                modifier = Modifier
                    .size(40.dp)
                    .clickable(onClick = onBackRequested)
                    .padding(8.dp),
            )
        }
        // The weight makes the title take all the width the buttons leave; a long title is cut to
        // one line ending in an ellipsis, so the buttons keep their place.
        AppText(
            text = title,
            style = TypographyStyles.title2,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = stringResource(R.string.common_search),
            modifier = Modifier
                .size(40.dp)
                .clickable(onClick = onSearchRequested)
                .padding(8.dp),
        )
        // Keeps a 4 dp gap between the search and cart buttons.
        Spacer(Modifier.size(4.dp))
        Image(
            painter = painterResource(R.drawable.ic_cart),
            contentDescription = stringResource(R.string.common_cart),
            modifier = Modifier
                .size(40.dp)
                .clickable(onClick = onCartRequested)
                .padding(8.dp),
        )
    }
}

// The same bar under the names other screens give it.

@Composable
fun MainTopBar(title: String, onBack: () -> Unit, onSearchClick: () -> Unit, onCartClick: () -> Unit) =
    TopBar(title, onSearchClick, onCartClick, onBack)

@Composable
fun AccountTopBar(title: String, onSearchClick: () -> Unit, onCartClick: () -> Unit) =
    TopBar(title, onSearchClick, onCartClick)
