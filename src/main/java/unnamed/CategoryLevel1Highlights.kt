/*
 * Draws one or two tappable highlight cards, promo and news, at the top of a category screen.
 * CategoryLevel1ScreenHighlight decides which cards appear and whether they share the row. That
 * shared flag goes to the promo and news wrappers, which choose short or long text, their own
 * colors and an icon. Each wrapper then calls CategoryHighlightCta, which draws a rounded card
 * with the icon in the bottom-end corner and the text at the top-left.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import com.lanlevio.chronodrive.R

@Composable
fun CategoryHighlightCta(
    modifier: Modifier = Modifier,
    text: String,
    contentColor: Color,
    backgroundColor: Color,
    iconRes: Int,
    isMultiCta: Boolean
) {
    // When two cards share the row each is narrower, so the text gets tighter padding: 12 by 7 dp
    // instead of 16 by 10 dp.
    val iconPadding = if (isMultiCta) {
        PaddingValues(horizontal = 12.dp, vertical = 7.dp)
    } else {
        PaddingValues(horizontal = 16.dp, vertical = 10.dp)
    }

    // The card is always 56 dp tall and at least 152 dp wide. It is clipped before the background
    // is applied so the fill follows the 16 dp rounded corners. Its children are not merged into
    // the button node.
    Box(
        modifier = modifier
            .height(56.dp)
            .defaultMinSize(minWidth = 152.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .semantics(mergeDescendants = false) {
                role = Role.Button
            },
        contentAlignment = Alignment.Center
    ) {
        // The icon is decorative and has no content description. Because it is drawn first, the
        // text drawn after it sits on top wherever they overlap.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomEnd)
        )
        // AbsoluteAlignment.TopLeft keeps the text at the physical left even in right-to-left
        // layouts, unlike a start-relative alignment.
        AppText(
            modifier = Modifier.padding(iconPadding).align(AbsoluteAlignment.TopLeft),
            text = text,
            style = LabelTextStyle.copy(lineHeight = 16.sp),
            color = contentColor
        )
    }
}

@Composable
internal fun CategoryLevel1ScreenHighlight(
    modifier: Modifier = Modifier,
    showPromo: Boolean,
    showNews: Boolean,
    onPromoRequested: () -> Unit,
    onNewsRequested: () -> Unit
) {
    // With both flags false nothing is emitted, not even an empty Row.
    if (!showNews && !showPromo) {
        return
    }

    // For example, promo true and news false gives false here, so a single card uses the long text
    // and wider padding.
    val isMultiCta = showNews && showPromo

    Row(modifier = modifier) {
        if (showPromo) {
            // Promo comes first in the row. weight(1f) on each card splits the width evenly, so
            // with both shown each gets half of the row minus the 16 dp spacer.
            CategoryPromoHighlightCta(
                modifier = Modifier.weight(1f).noRippleClickable(onPromoRequested),
                isMultiCta = isMultiCta
            )
        }
        // The gap appears only between two cards, never beside a lone one.
        if (isMultiCta) {
            Spacer(modifier = Modifier.width(16.dp))
        }
        if (showNews) {
            CategoryNewsHighlightCta(
                modifier = Modifier.weight(1f).noRippleClickable(onNewsRequested),
                isMultiCta = isMultiCta
            )
        }
    }
}

/**
 * Uses the short news label when sharing the row and the long one otherwise, with the news colors
 * and icon.
 */
@Composable
fun CategoryNewsHighlightCta(modifier: Modifier, isMultiCta: Boolean) {
    CategoryHighlightCta(
        modifier = modifier,
        text = stringResource(if (isMultiCta) R.string.category_news_short else R.string.category_news_long),
        backgroundColor = colorResource(R.color.category_news_background),
        contentColor = colorResource(R.color.category_news_content),
        iconRes = R.drawable.news_icon,
        isMultiCta = isMultiCta
    )
}

/**
 * Mirrors the news wrapper but with the promo strings, colors and offer icon.
 */
@Composable
fun CategoryPromoHighlightCta(modifier: Modifier, isMultiCta: Boolean) {
    CategoryHighlightCta(
        modifier = modifier,
        text = stringResource(if (isMultiCta) R.string.category_promo_short else R.string.category_promo_long),
        backgroundColor = colorResource(R.color.category_promo_background),
        contentColor = colorResource(R.color.category_promo_content),
        iconRes = R.drawable.offer_icon,
        isMultiCta = isMultiCta
    )
}
