/*
 * Builds the pieces of an account screen in Compose: tappable and static rows with an icon, a
 * title and a chevron, a rate-app banner, a version footnote and dividers. AccountCategory groups
 * rows inside a bordered column under an optional header, and callers put the blocks in its
 * content lambda. The two ConstraintLayout blocks create their references first and pass them into
 * constraint objects, which link each child to its neighbours. The Row-based blocks use Row order
 * and a weighted child instead. Colours and text styles come from ThemeColors and shared style
 * values.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.material3.Text
import com.lanlevio.chronodrive.R

/**
 * Shows an icon, a label, the amount placed into a format string, and a trailing arrow. It has no
 * click handler of its own, so any tap behaviour must come through the modifier the caller passes.
 */
@Composable
fun AccountOleBlock(
    modifier: Modifier,
    amount: String,
) {
    // Padding comes after background in the chain, so the white fill also covers the 12 dp and 16
    // dp inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = ThemeColors.white)
            .padding(horizontal = 12.dp, vertical = 16.dp),
    ) {
        Image(
            painterResource(R.drawable.dwh_ic_ole),
            null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.Inside,
        )
        Spacer(Modifier.width(10.dp))
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = stringResource(R.string.dwh_items_ole_balance),
            style = heading5
        )
        // With weight(1f), Row measures this text after the unweighted children and gives it all
        // the remaining width, which pushes the arrow to the far end. String.format uses the
        // default locale.
        Text(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            text = String.format(stringResource(R.string.dwh_home_ole_button_general), amount),
            style = bodySmall
        )
        Image(
            painter = painterResource(R.drawable.dwh_ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically)
        )
    }
}

/**
 * A tappable row with the title between a left icon and a chevron, and either two CounterBadge
 * calls or one IndicatorBadge before the chevron. It pads only vertically, so the 12 dp side
 * insets come from OleIconConstraints and ChevronConstraints.
 */
@Composable
fun AccountRegularBlock(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    onNavigationRequested: () -> Unit,
    firstCount: Int = 0,
    firstCountColor: Color = ThemeColors.firstCounterColor(),
    secondCount: Int = 0,
    secondCountColor: Color = ThemeColors.secondCounterColor(),
    showIndicator: Boolean = false
) {
    // indication = null turns off press feedback, and the remembered interaction source keeps one
    // instance across recompositions. Because clickable comes before padding in the chain, the
    // padded area is tappable too.
    ConstraintLayout(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onNavigationRequested,
            )
            .fillMaxWidth()
            .background(color = ThemeColors.white)
            .padding(vertical = 16.dp),
    ) {
        // counters is created even when nothing is drawn for it. The title links to it only when
        // hasCounts is true.
        val (iconLeft, title, counters, end) = createRefs()
        // True when either count is positive. For example, firstCount 0 and secondCount 3 gives
        // true, and both badges are still composed, the first with count 0. Zero or negative
        // counts alone give false.
        val hasCounts = firstCount > 0 || secondCount > 0

        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .constrainAs(iconLeft, OleIconConstraints),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(ThemeColors.iconTint()),
        )
        Text(
            text = stringResource(titleRes),
            style = heading5,
            modifier = Modifier.constrainAs(title, RegularContentConstraints(iconLeft, hasCounts, counters, end))
        )
        Image(
            painter = painterResource(R.drawable.dwh_ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.constrainAs(end, ChevronConstraints),
        )
        // Counters take precedence over the indicator.
        if (hasCounts) {
            Row(
                modifier = Modifier.constrainAs(counters, SubtitleConstraints(end)),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                CounterBadge(count = firstCount, color = firstCountColor)
                CounterBadge(count = secondCount, color = secondCountColor)
            }
        } else if (showIndicator) {
            // The indicator reuses the counters reference. Only one branch runs per composition,
            // so the reference is never constrained twice.
            IndicatorBadge(
                modifier = Modifier.constrainAs(counters, IndicatorConstraints(end))
            )
        }
    }
}

/**
 * Shows a fixed title with the store name below it, both between a location icon and a chevron.
 * Here the container has the 12 dp side padding, so LogoConstraints and ArrowConstraints link to
 * the parent edges with no margin.
 */
@Composable
fun AccountStoreBlock(
    modifier: Modifier = Modifier,
    storeName: String
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(color = ThemeColors.white)
            .padding(horizontal = 12.dp, vertical = 16.dp),
    ) {
        // storeAddress hangs from the bottom of title, and title hangs from the parent's top. The
        // two texts therefore stack from the top edge, while the icon and the chevron are centred
        // vertically.
        val (storeIcon, title, storeAddress, chevron) = createRefs()

        Image(
            painterResource(R.drawable.dwh_ic_mylocation),
            null,
            modifier = Modifier
                .size(24.dp)
                .constrainAs(storeIcon, LogoConstraints),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(ThemeColors.iconTint()),
        )
        Text(
            text = stringResource(R.string.dwh_items_space_myshop),
            style = heading5,
            modifier = Modifier.constrainAs(title, TitleConstraints(storeIcon, chevron)),
        )
        Text(
            text = storeName,
            style = bodySmall,
            modifier = Modifier.constrainAs(storeAddress, DescriptionConstraints(storeIcon, chevron, title)),
        )
        Image(
            painterResource(R.drawable.dwh_ic_arrow_right),
            null,
            modifier = Modifier.constrainAs(chevron, ArrowConstraints),
        )
    }
}

/**
 * Fills the version_formatter resource with a fixed literal and shows the result as a gray
 * footnote. The caller's modifier is used as given.
 */
@Composable
fun AccountVersion(modifier: Modifier = Modifier) {
    Text(
        text = String.format(stringResource(R.string.version_formatter), "9.57.0"),
        modifier = modifier,
        style = footnote,
        color = ThemeColors.gray()
    )
}

/**
 * Draws a full-width 1 dp line in the same divider colour that AccountCategoryContent uses for its
 * border.
 */
@Composable
fun AccountBlockDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = ThemeColors.divider(),
    )
}

/**
 * A banner made of an image that fills the width, with heading text and outlined subtitle text
 * laid over it. Three boolean resources choose the image, the text styles, the start offset, the
 * spacing and the button padding, so the layout can change per resource configuration without code
 * changes.
 */
@Composable
fun AccountBlockRateApp(
    modifier: Modifier = Modifier,
    onRateAppRequested: () -> Unit,
) {
    val hasLargeButtonPadding = booleanResource(R.bool.rate_app_large_button_padding)
    val shouldShowLongText = booleanResource(R.bool.rate_app_long_text)
    val hasRateAppHighlighting = booleanResource(R.bool.rate_app_highlighting)
    // clip comes before rippleClickable, so whatever the click modifier draws is cut to the 8 dp
    // rounded corners. CenterStart centres the text column vertically over the image.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .rippleClickable {
                onRateAppRequested()
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        // The small image is used only when shouldShowLongText and hasRateAppHighlighting are both
        // false. For example, long text false with highlighting true still picks the large image.
        Image(
            painter = painterResource(
                id = if (!shouldShowLongText && !hasRateAppHighlighting) {
                    R.drawable.dwh_ic_rate_app
                } else R.drawable.dwh_ic_rate_app_large
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // The start padding moves the text column to the right of the image's left part: 220 dp
        // with long text, otherwise 152 dp.
        Column(
            modifier = Modifier
                .padding(start = if (shouldShowLongText) 220.dp else 152.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val headerTextStyle = if (shouldShowLongText) {
                title1
            } else title3
            val subtitleTextStyle = if (shouldShowLongText) {
                title3
            } else subtitle
            // The gap is 8 dp only with highlighting on and long text off. Every other
            // combination, including both flags true, gets 16 dp.
            val extraSpace = if (hasRateAppHighlighting && !shouldShowLongText) {
                8.dp
            } else 16.dp
            Text(
                text = stringResource(R.string.qapla_app_rating_heading_text),
                style = headerTextStyle,
                color = ThemeColors.white,
            )
            Spacer(modifier = Modifier.height(extraSpace))
            // The border is drawn outside the padded text, so the 12 dp vertical padding and the
            // 16 or 12 dp horizontal padding sit inside the outlined button shape.
            Box(
                modifier = Modifier.border(1.dp, ThemeColors.white, RoundedCornerShape(8.dp))
            ) {
                Text(
                    modifier = Modifier.padding(
                        horizontal = if (hasLargeButtonPadding) 16.dp else 12.dp,
                        vertical = 12.dp
                    ),
                    text = stringResource(R.string.qapla_app_rating_subtitle_text),
                    style = subtitleTextStyle,
                    color = ThemeColors.white,
                )
            }
        }
    }
}

/**
 * Shows the header only when titleRes is non-null, followed by the bordered content. The white
 * background is set on the outer column, so it covers the header as well as the content.
 */
@Composable
fun AccountCategory(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int? = null,
    content: @Composable () -> Unit
) {
    Column(modifier = modifier.background(color = ThemeColors.white)) {
        if (titleRes != null) {
            AccountCategoryHeader(titleRes)
        }
        // content is wrapped in a new lambda instead of being passed directly. Both forms run the
        // same composable body.
        AccountCategoryContent(content = { content() })
    }
}

/**
 * Stacks the caller's rows in a full-width column with a 1 dp outline. border comes after
 * fillMaxWidth, so the rounded outline spans the full width.
 */
@Composable
fun AccountCategoryContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, ThemeColors.divider(), RoundedCornerShape(8.dp))
    ) {
        content()
    }
}

/**
 * The 17 dp bottom padding separates the title from the bordered content below it.
 */
@Composable
fun AccountCategoryHeader(@StringRes titleRes: Int) {
    Text(
        text = stringResource(titleRes),
        modifier = Modifier.padding(bottom = 17.dp),
        style = title1
    )
}

/**
 * Shows a logout label after an icon, with 46 dp of end padding against 12 dp at the start. It has
 * no click handler here, so taps must come through the caller's modifier.
 */
@Composable
fun AccountLogoutBlock(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = ThemeColors.white)
            .padding(start = 12.dp, end = 46.dp, top = 16.dp, bottom = 16.dp),
    ) {
        Image(
            painter = painterResource(id = R.drawable.dwh_ic_twoarrows),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.Inside,
        )
        Spacer(modifier = Modifier.width(10.dp))
        // fillMaxWidth takes the width left after the icon and the spacer. The copied style sets
        // the line height to 24 sp, the same number as the 24 dp icon.
        Text(
            text = stringResource(R.string.dwh_account_logout),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .fillMaxWidth(),
            style = heading5.copy(
                lineHeight = 24.sp
            )
        )
    }
}
