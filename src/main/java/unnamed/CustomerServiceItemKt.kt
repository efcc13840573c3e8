/*
 * Draws a customer-service footer item from resource IDs: an icon, a title, a subtitle and an
 * action button. One composable stacks everything vertically and centers it, with a full-width
 * button. The other places the icon to the left of a text column, with a fixed-height button, for
 * landscape layouts. Both treat the icon as decorative, mark the title as an accessibility
 * heading, and forward button clicks to onActionRequested unchanged.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Portrait layout: every child is centered horizontally in a column sized by the caller's
 * modifier.
 */
@Composable
fun HomepageFooterCustomerServiceItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes subtitle: Int,
    @StringRes buttonText: Int,
    onActionRequested: () -> Unit
) {
    // Arrangement.Top keeps the children packed at the top when the column is given more height
    // than they need.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val painter = painterResource(id = icon)
        // contentDescription is null, so screen readers skip the icon and rely on the title and
        // subtitle text.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .width(110.dp)
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The heading semantics let accessibility services jump between items; the line height is
        // narrowed to 20 sp from the heading3 style.
        AppText(
            modifier = Modifier.semantics { heading() },
            text = stringResource(id = title),
            style = heading3.copy(
                lineHeight = 20.sp
            )
        )

        Spacer(modifier = Modifier.height(4.dp))

        AppText(
            text = stringResource(id = subtitle),
            style = heading2
        )

        Spacer(modifier = Modifier.height(16.dp))

        // fillMaxWidth stretches the button to the column's width, which comes from the caller's
        // modifier.
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = buttonText),
            onClick = onActionRequested
        )
    }
}

/**
 * Landscape layout: the icon, 108 dp wide, sits at the start of a row with the text column beside
 * it, both centered vertically.
 */
@Composable
fun LandscapeHomepageFooterCustomerServiceItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes subtitle: Int,
    @StringRes buttonText: Int,
    onActionRequested: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val painter = painterResource(id = icon)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .width(108.dp)
        )

        // Without a weight or width modifier, this column takes whatever width remains after the
        // icon, and its text starts at the left edge.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                modifier = Modifier.semantics { heading() },
                text = stringResource(id = title),
                style = heading3.copy(
                    lineHeight = 20.sp
                )
            )

            // Spacing here is 4 dp and then 12 dp, where the portrait layout uses 12, 4 and 16 dp,
            // because the icon sits beside the text rather than above it.
            Spacer(modifier = Modifier.height(4.dp))

            AppText(
                text = stringResource(id = subtitle),
                style = heading2
            )

            Spacer(modifier = Modifier.height(12.dp))

            // A fixed 48 dp height with no fillMaxWidth, so the button is only as wide as its
            // label.
            Button(
                modifier = Modifier.height(48.dp),
                text = stringResource(id = buttonText),
                onClick = onActionRequested
            )
        }
    }
}
