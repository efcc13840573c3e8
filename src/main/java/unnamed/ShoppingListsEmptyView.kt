/*
 * Renders the screen shown when there are no shopping lists. It has two bands: a top band on the
 * surface colour with a heading, body text, a remote illustration and either account buttons or a
 * create-list button, then a band on the page background listing four icon-and-text items.
 * ShoppingListsEmptyView reads the wide-layout flag once and passes it to DiscoveryModeButton and
 * DescriptionContent, so both switch between side-by-side and stacked arrangements together. Every
 * click goes to the caller's lambdas, and no state is held here.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import java.util.Locale
import coil.compose.AsyncImage

/**
 * The caller's modifier comes before the background, so any padding the caller adds lies outside
 * the surface-coloured area.
 */
@Composable
fun ShoppingListsEmptyView(
    modifier: Modifier = Modifier,
    showAccountButtons: Boolean,
    onLoginRequested: () -> Unit,
    onCreateAccountRequested: () -> Unit,
    onCreateShoppingListRequested: () -> Unit
) {
    // This flag comes from resources, so it can differ per device configuration; it is read only
    // once here, which keeps the buttons and the description band in the same mode.
    val isWideLayout = booleanResource(2131034123)

    Column(
        modifier = modifier.background(ThemeColors.surface()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppText(
                text = stringResource(2132018773),
                style = heading3,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            AppText(
                text = stringResource(2132018772),
                style = bodyMedium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(6.dp))
            // The fixed 244 by 260 dp size keeps the layout from shifting while Coil loads the
            // image, and a null contentDescription keeps it out of accessibility.
            AsyncImage(
                modifier = Modifier.size(244.dp, 260.dp),
                model = cmsImageUrl(
                    "https://eu-images.contentstack.com/v3/assets/YOUR_STACK_API_KEY/YOUR_ASSET_UID/empty-lists"
                ),
                contentDescription = null,
            )
            // Exactly one branch shows: the login and create-account pair when showAccountButtons
            // is true, otherwise the single create-list button.
            if (showAccountButtons) {
                DiscoveryModeButton(isWideLayout, onCreateAccountRequested, onLoginRequested)
            } else {
                PrimaryButton(
                    text = stringResource(2132018759),
                    onClick = onCreateShoppingListRequested
                )
            }
        }
        DescriptionContent(isWideLayout)
    }
}

/**
 * In the narrow case this emits no container of its own, so the two full-width buttons and their
 * spacer fall into the caller's padded Column and stack vertically.
 */
@Composable
private fun DiscoveryModeButton(
    isWideLayout: Boolean,
    onCreateAccountRequested: () -> Unit,
    onLoginRequested: () -> Unit
) {
    if (isWideLayout) {
        // Side by side, both buttons sharing the row width equally
        Row(
            modifier = Modifier.width(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.End
        ) {
            // Both buttons weigh 1f inside a row sized to its maximum intrinsic width. The row
            // therefore grows until each half can hold the wider button's content, so the two
            // buttons end up equal width with 20 dp between them.
            PrimaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(2132017348),
                onClick = onLoginRequested
            )
            Spacer(modifier = Modifier.width(20.dp))
            SecondaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(2132017350),
                onClick = onCreateAccountRequested
            )
        }
    } else {
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(2132017348),
            onClick = onLoginRequested
        )
        Spacer(modifier = Modifier.height(20.dp))
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(2132017350),
            onClick = onCreateAccountRequested
        )
    }
}

@Composable
private fun DescriptionContent(isWideLayout: Boolean) {
    // cardWidth is only used in wide layout, where it is 598 dp if this second flag is true and
    // 518 dp otherwise; in narrow layout the card fills the width.
    val cardWidth = if (booleanResource(2131034122)) 598.dp else 518.dp

    // Padding comes after the background, so the page colour covers the whole band, including 40
    // dp above and below in wide mode, or 20 dp at the sides and 30 dp top and bottom otherwise.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.pageBackground())
            .then(
                if (isWideLayout) Modifier.padding(vertical = 40.dp)
                else Modifier.padding(horizontal = 20.dp, vertical = 30.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Locale.ROOT gives the same uppercase text on every device locale, avoiding locale rules
        // such as the Turkish dotted and dotless i.
        AppText(
            text = stringResource(2132018771).uppercase(Locale.ROOT),
            style = heading4,
            textAlign = TextAlign.Center,
            color = ThemeColors.highlight()
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Width is set before the background and padding, so the padding sits inside the rounded
        // card; with the 598 dp width the content is 598 - 2 × 20 = 558 dp wide.
        Box(
            modifier = Modifier
                .then(if (isWideLayout) Modifier.width(cardWidth) else Modifier.fillMaxWidth())
                .wrapContentHeight()
                .background(ThemeColors.surface(), RoundedCornerShape(16.dp))
                .then(
                    if (isWideLayout) Modifier.padding(20.dp)
                    else Modifier.padding(horizontal = 30.dp, vertical = 24.dp)
                )
        ) {
            if (isWideLayout) {
                // Two columns of items separated by a vertical divider
                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    // The refs only tie constraints together and draw nothing; the four items form
                    // a two-by-two grid around the divider.
                    val (firstItem, secondItem, thirdItem, fourthItem, divider) = createRefs()

                    ItemDescription(
                        modifier = Modifier.constrainAs(firstItem) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            end.linkTo(divider.start)
                            // fillToConstraints makes the item exactly as wide as the space
                            // between the parent start and the divider, so long text wraps inside
                            // its column.
                            width = Dimension.fillToConstraints
                        },
                        iconRes = 2131231371,
                        textRes = 2132018767
                    )
                    ItemDescription(
                        modifier = Modifier.constrainAs(secondItem) {
                            start.linkTo(parent.start)
                            // The second left row starts 20 dp below the first left item only; the
                            // right column's height plays no part in this gap.
                            top.linkTo(firstItem.bottom, 20.dp)
                            end.linkTo(divider.start)
                            width = Dimension.fillToConstraints
                        },
                        iconRes = 2131231369,
                        textRes = 2132018768
                    )
                    // Linked to both parent edges, the divider's box is centred. With 12 dp start
                    // and 20 dp end padding around its 1 dp line, the box is 33 dp wide, so with
                    // 558 dp of content each column gets (558 - 33) / 2 = 262.5 dp. The line
                    // itself sits 4 dp left of the true centre.
                    VerticalDivider(
                        modifier = Modifier
                            .constrainAs(divider) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                height = Dimension.fillToConstraints
                            }
                            .fillMaxHeight()
                            .padding(start = 12.dp, end = 20.dp),
                        thickness = 1.dp,
                        color = ThemeColors.dividerColor()
                    )
                    ItemDescription(
                        modifier = Modifier.constrainAs(thirdItem) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                            start.linkTo(divider.end)
                            width = Dimension.fillToConstraints
                        },
                        iconRes = 2131231277,
                        textRes = 2132018769
                    )
                    ItemDescription(
                        modifier = Modifier.constrainAs(fourthItem) {
                            end.linkTo(parent.end)
                            start.linkTo(divider.end)
                            // Tied to secondItem's top rather than thirdItem's bottom, so the
                            // right column's second row lines up with the left column's, just as
                            // thirdItem lines up with firstItem through the parent top.
                            top.linkTo(secondItem.top)
                            width = Dimension.fillToConstraints
                        },
                        iconRes = 2131231286,
                        textRes = 2132018770
                    )
                }
            } else {
                // These are the same four icon and text pairs as the wide branch, in the order
                // left-top, left-bottom, right-top, right-bottom; a change to one pair must be
                // made in both branches.
                Column {
                    ItemDescription(iconRes = 2131231371, textRes = 2132018767)
                    Spacer(modifier = Modifier.height(20.dp))
                    ItemDescription(iconRes = 2131231369, textRes = 2132018768)
                    Spacer(modifier = Modifier.height(20.dp))
                    ItemDescription(iconRes = 2131231277, textRes = 2132018769)
                    Spacer(modifier = Modifier.height(20.dp))
                    ItemDescription(iconRes = 2131231286, textRes = 2132018770)
                }
            }
        }
    }
}

/**
 * Lays out a 24 dp icon, an 8 dp gap and the text. The text's weight of 1f takes all remaining
 * width, so long strings wrap instead of pushing the icon, and Top alignment keeps the icon beside
 * the first line.
 */
@Composable
fun ItemDescription(modifier: Modifier = Modifier, iconRes: Int, textRes: Int) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With a null contentDescription, accessibility services read only the text, and iconTint
        // recolours the drawable whatever its own colours.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ThemeColors.iconTint()
        )
        Spacer(modifier = Modifier.width(8.dp))
        AppText(
            modifier = Modifier.weight(1f),
            text = stringResource(textRes),
            style = bodySmall
        )
    }
}
