/*
 * Draws a 64 dp, full-width row for a category entry. The title sits on the left, at most one
 * status indicator follows it, and a fixed 24 dp image sits at the far end. The outer row merges
 * its children into a single button node for accessibility. The inner weighted row takes whatever
 * width the image leaves.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun CategoryLevel2Item(
    modifier: Modifier,
    titleLabel: String,
    hasBadge: Boolean,
    hasChevron: Boolean,
    isSelected: Boolean
) {
    Row(
        modifier = modifier
            .background(
                color = AppColors.itemBackground()
            )
            .height(64.dp)
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                role = Role.Button
            },
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
        ) {
            // With weight and fill = false, a short title takes only its own width, so the
            // indicator stays right after the text. A long title shrinks to fit, wraps to two
            // lines, then ellipsizes.
            LabelText(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 12.dp)
                    .weight(1f, fill = false),
                text = titleLabel,
                color = ThemeColors.titleText,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            val indicatorModifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 12.dp)
            // Only the first true flag is shown: selected wins over chevron, and chevron wins over
            // badge. When all three flags are false, no indicator is drawn.
            when {
                isSelected -> {
                    SelectedIndicator(
                        indicatorModifier
                    )
                }

                hasChevron -> {
                    ChevronIndicator(
                        indicatorModifier
                    )
                }

                hasBadge -> {
                    BadgeIndicator(
                        indicatorModifier
                    )
                }
            }
        }
        Image(
            painter = painterResource(
                R.drawable.ds_ic_layout_split
            ),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(24.dp),
        )
    }
}
