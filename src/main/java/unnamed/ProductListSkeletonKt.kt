/*
 * Draws a loading placeholder for a product list, top to bottom. It shows a header, then a row of
 * pill-shaped filter placeholders, then a bar with two facet placeholders and a square one. It
 * ends with item placeholders. Bool resources decide between a grid of item placeholders and a
 * five-item list, and they also set the banner height and the filter count. Each placeholder is a
 * fixed-size box clipped to a rounded shape and given the shimmer modifier.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A 74 by 36 dp box with 8 dp corners; it has the same size as NavigationFilterSkeleton and
 * differs only in corner radius and color.
 */
@Composable
internal fun FacetSkeleton() {
    Box(
        Modifier
            .size(width = 74.dp, height = 36.dp)
            .clip(RoundedCornerShape(8.dp))
            .shimmer()
    )
}

/**
 * The 50 dp radius is more than half the 36 dp height, so the ends round into a pill.
 */
@Composable
internal fun NavigationFilterSkeleton() {
    Box(
        Modifier
            .size(width = 74.dp, height = 36.dp)
            .clip(RoundedCornerShape(50.dp))
            .shimmer(color = ThemeColors.surface)
    )
}

/**
 * The header comes from hasBanners first; title is read only when hasBanners is false.
 */
@Composable
internal fun ProductListSkeleton(
    modifier: Modifier = Modifier,
    title: String? = null,
    hasBanners: Boolean
) {
    // Layout flag read from a bool resource
    val isBigScreenSize: Boolean = booleanResource(2131034123)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = ThemeColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The banner is shorter on big screens, 178 dp, against 224 dp otherwise.
        if (hasBanners) {
            Box(
                Modifier
                    .height(if (isBigScreenSize) 178.dp else 224.dp)
                    .fillMaxWidth()
                    .shimmer()
            )
        } else {
            Box(
                Modifier.padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp
                )
            ) {
                // Without a title, a 150 by 28 dp placeholder takes its place.
                if (title != null) {
                    AppText(title, TypographyStyles.title1.copy(lineHeight = 22.sp))
                } else {
                    Box(
                        Modifier
                            .width(150.dp)
                            .height(28.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .shimmer(color = ThemeColors.surface)
                    )
                }
            }
        }

        // Padding is applied only at the start, so the row has no end inset.
        Row(
            Modifier
                .background(color = ThemeColors.background)
                .fillMaxWidth()
                .padding(start = 16.dp)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A big screen gets 15 filter placeholders in one row, against 4 otherwise.
            repeat(if (isBigScreenSize) 15 else 4) {
                NavigationFilterSkeleton()
            }
        }

        // SpaceBetween puts the facet pair at the start and the square box at the far end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ThemeColors.surface)
                .coloredShadow(ThemeColors.shadow.copy(alpha = 0.03f), 8.dp)
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FacetSkeleton()
                FacetSkeleton()
            }

            Box(
                Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .shimmer()
            )
        }

        if (isBigScreenSize) {
            // Further layout flags read from bool resources
            val useTwoRows: Boolean = booleanResource(2131034122)
            val reduceColumns: Boolean = booleanResource(2131034120)
            // Picks the column count from the two flags. For example, reduceColumns true with
            // useTwoRows true gives 3 columns in 2 rows, 6 items in all. Both false gives 3
            // columns in 3 rows, 9 items.
            val columns = when {
                reduceColumns && useTwoRows -> 3
                reduceColumns && !useTwoRows -> 2
                useTwoRows -> 4
                else -> 3
            }
            Column {
                repeat(if (useTwoRows) 2 else 3) {
                    Row {
                        repeat(columns) {
                            // weight(1f) on each item splits the row width equally among the
                            // columns.
                            ProductGridItemSkeleton(Modifier.weight(1f))
                        }
                    }
                }
            }
        } else {
            Column {
                // Other screens show a fixed list of five item placeholders.
                repeat(5) {
                    ProductListItemSkeleton()
                }
            }
        }
    }
}
