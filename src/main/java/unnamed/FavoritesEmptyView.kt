/*
 * Renders the screen shown when the favorites list is empty: a centered title, message and
 * illustration, then action buttons, then a block of three illustrated explanation rows.
 * FavoritesEmptyView chooses the buttons from isDiscovery. It reads the is_tablet resource once
 * and hands that flag to DiscoveryModeButton and DescriptionContent, so both switch between a
 * tablet layout and a phone layout together. DescriptionContent also reads is_wide_screen to size
 * its card. Every image URL goes through cmsImageUrl before AsyncImage receives it, and each
 * explanation row is drawn by ItemDescription.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.HorizontalDivider
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.R

@Composable
fun FavoritesEmptyView(
    modifier: Modifier = Modifier,
    isDiscovery: Boolean,
    onLoginRequested: () -> Unit,
    onCreateAccountRequested: () -> Unit,
    onResumeShoppingRequested: () -> Unit
) {
    // Read once here and passed down, so the buttons and the description block never disagree
    // about which layout to use.
    val isTablet = booleanResource(R.bool.is_tablet)

    // This is not loaded as is: it is asked from the environment's static host (cmsImageUrl).
    val imgUrlEmptyFavorites =
        "https://eu-images.contentstack.com/v3/assets/YOUR_STACK_API_KEY/blt0c186c04a0ff5290/empty-favorites"

    // The outer column carries the caller's modifier and background. The inner column adds 20 dp
    // padding only around the header, so the description block below can span the full width.
    Column(
        modifier = modifier
            .background(ThemeColors.background()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppText(
                text = stringResource(R.string.favorites_empty_title),
                style = heading3.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            AppText(
                text = stringResource(R.string.favorites_empty_message),
                style = bodyMedium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(6.dp))
            // A fixed 244 by 260 dp box keeps the layout from jumping while the image loads. With
            // a null contentDescription, accessibility services skip the illustration.
            AsyncImage(
                model = cmsImageUrl(imgUrlEmptyFavorites),
                contentDescription = null,
                modifier = Modifier.size(width = 244.dp, height = 260.dp),
            )

            // When true, shows the create-account and login pair. When false, shows a single
            // button wired to onResumeShoppingRequested.
            if (isDiscovery) {
                DiscoveryModeButton(isTablet, onLoginRequested, onCreateAccountRequested)
            } else {
                Button(
                    onClick = onResumeShoppingRequested,
                    text = stringResource(R.string.resume_shopping)
                )
            }
        }
        // Placed in the outer column, outside the 20 dp padding, so its full-width background or
        // divider reaches the screen edges.
        DescriptionContent(isTablet)
    }
}

/**
 * Create-account always comes first and login second; only the arrangement differs between tablet
 * and phone. The phone branch emits its children with no wrapper, so they stack directly inside
 * the caller's column.
 */
@Composable
private fun DiscoveryModeButton(
    isTablet: Boolean,
    onLoginRequested: () -> Unit,
    onCreateAccountRequested: () -> Unit,
) {
    if (isTablet) {
        // IntrinsicSize.Max combined with weight(1f) on both buttons sizes each button to the
        // wider of the two labels. The buttons end up equal in width and sit side by side with a
        // 20 dp gap.
        Row(
            modifier = Modifier.width(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Center,
        ) {
            Button(
                modifier = Modifier.weight(1f),
                onClick = onCreateAccountRequested,
                text = stringResource(R.string.connection_create_account)
            )
            Spacer(modifier = Modifier.width(20.dp))
            SecondaryButton(
                modifier = Modifier.weight(1f),
                onClick = onLoginRequested,
                text = stringResource(R.string.login)
            )
        }
    } else {
        // fillMaxWidth stretches each stacked button to the widest size the enclosing column
        // allows, so both phone buttons share one width.
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = onCreateAccountRequested,
            text = stringResource(R.string.connection_create_account)
        )
        Spacer(modifier = Modifier.height(20.dp))
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onLoginRequested,
            text = stringResource(R.string.login)
        )
    }
}

/**
 * On a tablet, the title and rows sit in a rounded card on a page-colored band with 40 dp above
 * and below. On a phone, a divider precedes the same title and rows, shown without a card.
 */
@Composable
private fun DescriptionContent(
    isTablet: Boolean
) {
    if (isTablet) {
        // The card's inner width is the outer width minus 40 dp, because the trailing
        // padding(20.dp) applies on each side. For example, a wide tablet gets 598 dp outside and
        // 558 dp for the rows.
        val cardWidth = (if (booleanResource(R.bool.is_wide_screen)) 598 else 518).dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.pageBackground()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            AppText(
                text = stringResource(R.string.favorites_empty_description_title),
                style = heading4.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center,
                color = ThemeColors.highlight()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The background is applied before the padding, so the rounded fill also covers the 20
            // dp inner margin.
            Box(
                modifier = Modifier
                    .width(cardWidth)
                    .wrapContentHeight()
                    .background(
                        color = ThemeColors.background(),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(20.dp),
                contentAlignment = Alignment.Center
            ) {
                Column {
                    // These three logo and title pairs, in this order, also appear in the phone
                    // branch. A change to one list has to be repeated in the other.
                    ItemDescription(
                        logoUrl = "https://eu-images.contentstack.com/v3/assets/YOUR_STACK_API_KEY/blt60086f1ae76353fb/highlight-favorites-1",
                        title = R.string.fresh_information_title
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    ItemDescription(
                        logoUrl = "https://eu-images.contentstack.com/v3/assets/YOUR_STACK_API_KEY/bltaad492813e17aa60/highlight-favorites-2",
                        title = R.string.drive_information_title
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    ItemDescription(
                        logoUrl = "https://eu-images.contentstack.com/v3/assets/YOUR_STACK_API_KEY/bltf726c4f388157381/highlight-favorites-3",
                        title = R.string.favorite_information_title
                    )
                }
            }
            Spacer(modifier = Modifier.height(40.dp))
        }
    } else {
        // These three children are emitted straight into FavoritesEmptyView's outer column, so
        // they stack under the header without an extra container.
        Spacer(modifier = Modifier.height(30.dp))
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(),
            thickness = 1.dp,
            color = ThemeColors.dividerColor()
        )

        Column(
            modifier = Modifier
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppText(
                text = stringResource(R.string.favorites_empty_description_title),
                style = heading4.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center,
                color = ThemeColors.highlight()
            )
            Spacer(modifier = Modifier.height(16.dp))
            ItemDescription(
                logoUrl = "https://eu-images.contentstack.com/v3/assets/YOUR_STACK_API_KEY/blt60086f1ae76353fb/highlight-favorites-1",
                title = R.string.fresh_information_title
            )
            Spacer(modifier = Modifier.height(16.dp))
            ItemDescription(
                logoUrl = "https://eu-images.contentstack.com/v3/assets/YOUR_STACK_API_KEY/bltaad492813e17aa60/highlight-favorites-2",
                title = R.string.drive_information_title
            )
            Spacer(modifier = Modifier.height(16.dp))
            ItemDescription(
                logoUrl = "https://eu-images.contentstack.com/v3/assets/YOUR_STACK_API_KEY/bltf726c4f388157381/highlight-favorites-3",
                title = R.string.favorite_information_title
            )
        }
    }
}

/**
 * Draws a 50 dp logo, an 8 dp gap, then the text named by the string resource ID title. The logo
 * URL is resolved through cmsImageUrl exactly like the header illustration.
 */
@Composable
fun ItemDescription(
    logoUrl: String,
    @StringRes title: Int
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        AsyncImage(
            model = cmsImageUrl(logoUrl),
            contentDescription = null,
            modifier = Modifier
                .size(50.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text all the row width left after the logo and gap. Long titles
        // wrap onto more lines instead of pushing the logo out of view.
        AppText(
            modifier = Modifier.weight(1f),
            text = stringResource(title),
            style = bodyTiny
        )
    }
}
