/*
 * Draws a header on the surface colour that switches between a title text and an icon image based
 * on showIcon. Two AnimatedVisibility blocks use opposite conditions, so once animations settle
 * exactly one of them is shown. During a switch, one slides out while the other slides in. Both
 * are marked as headings for accessibility.
 */
package unnamed

import androidx.compose.material3.Text
import com.lanlevio.chronodrive.R
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

@Composable
fun HomepageHeader(
    modifier: Modifier = Modifier,
    title: String,
    showIcon: Boolean,
    @DrawableRes iconRes: Int,
) {
    // Both animated children share this Box, so during a switch the outgoing and incoming content
    // overlap in the same place.
    Box(
        modifier =
            modifier.background(ThemeColors.surface()),
        contentAlignment = Alignment.TopStart,
    ) {
        // The title slides out to the left while the icon slides in from the right.
        AnimatedVisibility(
            visible = !showIcon,
            enter = slideInHorizontally(initialOffsetX = { -it }),
            exit = slideOutHorizontally(targetOffsetX = { -it }),
        ) {
            // The offset lambdas receive the content's full width, so the title enters from and
            // leaves to the left. A 200px-wide title starts 200px left of its resting position.
            Text(
                text = title,
                modifier =
                    Modifier
                        .align(Alignment.CenterStart)
                        .semantics {
                            heading()
                            // The spoken label comes from toAccessibilityLabel rather than from
                            // the raw title string.
                            contentDescription = title.toAccessibilityLabel()
                        },
                style = bodyMedium,
            )
        }

        // Positive offsets mirror the title's motion, so the icon enters from and leaves toward
        // the right edge.
        AnimatedVisibility(
            visible = showIcon,
            enter = slideInHorizontally(initialOffsetX = { it }),
            exit = slideOutHorizontally(targetOffsetX = { it }),
        ) {
            // The icon's spoken description is the refresh string resource, not the header title.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = stringResource(R.string.refresh),
                modifier =
                    Modifier
                        .align(Alignment.CenterStart)
                        .semantics {
                            // Only the heading role is added here; the spoken text comes from
                            // contentDescription above.
                            heading()
                        },
            )
        }
    }
}
