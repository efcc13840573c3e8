/*
 * Renders a full-width collapsible panel. It has a tappable header row with a title, an optional
 * count badge, an optional right-aligned subtitle and a chevron, and the caller's content appears
 * below it only while expanded. The caller owns the collapse state: a tap only invokes
 * updatePanelCollapseRequested, so nothing changes until the caller flips collapsed. The chevron
 * angle animates between the two states, and animateContentSize animates the height as content
 * appears or disappears.
 */
package unnamed

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

@Composable
public fun FiltersPickerCollapsiblePanel(
    modifier: Modifier = Modifier,
    collapsed: Boolean = false, // Default value
    panelTitle: String,
    count: Int? = null,
    subtitle: String? = null,
    updatePanelCollapseRequested: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {

    // The chevron stays at 0 degrees when collapsed and turns to 180 degrees when expanded,
    // animating on each change of collapsed.
    val chevronRotation by animateFloatAsState(
        targetValue = if (collapsed) 0f else 180f,
        label = "chevronRotation",
    )
    // Column is inline, so the return inside its lambda exits the whole composable and leaves
    // content uncalled while collapsed.
    Column(
        modifier = modifier
            .animateContentSize()
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable(updatePanelCollapseRequested)
                .padding(start = 20.dp, end = 16.dp)
                .padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row {
                Text(
                    text = panelTitle,
                    style = heading5,
                    color = ThemeColors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The badge and its 6 dp gap appear only when a count is passed, and a count of 0
                // still shows a badge.
                if (count != null) {
                    Spacer(modifier = Modifier.width(6.dp))
                    CountBadge(count = count, color = ThemeColors.textPrimary)
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Without a subtitle, the chevron sits alone with no 12 dp gaps beside it.
                if (subtitle != null) {
                    Spacer(modifier = Modifier.width(12.dp))
                    // The weight lets the subtitle fill the space left beside the chevron and
                    // ellipsize on one line rather than push the chevron out.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = subtitle,
                        color = ThemeColors.textSecondary,
                        style = bodySmall,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }
                Image(
                    painter = painterResource(R.drawable.ic_chevron_up),
                    contentDescription = null,
                    modifier = Modifier.rotate(chevronRotation),
                )
            }
        }
        // The content is only shown while the panel is not collapsed
        if (collapsed) return
        content()
    }
}
