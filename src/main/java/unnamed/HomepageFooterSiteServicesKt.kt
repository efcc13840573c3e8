/*
 * Renders the homepage footer as a list of service entries, each with an icon, a title marked as a
 * heading and a secondary subtitle. HomepageFooterSiteServices reads a boolean resource and picks
 * one of two layouts. The landscape layout is an end-aligned row with vertical dividers; the
 * portrait layout is a centred column with horizontal dividers. Each list function draws its
 * entries with the item composable for its orientation, and the two item composables differ only
 * in their text styles. In both layouts a divider goes between entries but never after the last
 * one.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.compose.ui.homepage.composable.footer.site_services.model.HomepageFooterServiceType

@Composable
fun HomepageFooterSiteServices(
    modifier: Modifier = Modifier,
    list: List<HomepageFooterServiceType> = HomepageFooterServiceType.regularServices
) {
    // The flag comes from a resource rather than from measuring the screen, so its value follows
    // whichever resource qualifiers match the current configuration.
    val isLandscape = booleanResource(id = R.bool.is_landscape)

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        if (isLandscape) {
            LandscapeFooterServiceList(list = list)
        } else {
            PortraitFooterServiceList(list = list)
        }
    }
}

@Composable
fun LandscapeFooterServiceItem(
    modifier: Modifier = Modifier,
    type: HomepageFooterServiceType
) {
    // mergeDescendants = true makes accessibility services treat the icon, title and subtitle as
    // one node; the icon has a null content description, so it adds nothing spoken.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(type.iconRes),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // This inner semantics block sets the heading property on the title inside the merged
        // entry.
        StyledText(
            modifier = Modifier.semantics(mergeDescendants = false) { heading() },
            text = stringResource(type.titleRes),
            style = TypographyStyles.title3
        )

        StyledText(
            text = stringResource(type.subtitleRes),
            style = TypographyStyles.heading4,
            color = ThemeColors.textSecondary
        )
    }
}

@Composable
private fun LandscapeFooterServiceList(
    list: List<HomepageFooterServiceType>,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Min makes the row only as tall as its tallest entry, so the fillMaxHeight
    // dividers stretch to the entries' height and not to all the space the parent allows.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every entry gets 24 dp of space on each side, so two neighbouring entries are 48 dp
        // apart with the divider midway; three entries give two dividers.
        list.forEachIndexed { idx, type ->
            Spacer(modifier = Modifier.width(24.dp))

            LandscapeFooterServiceItem(
                type = type
            )
            Spacer(modifier = Modifier.width(24.dp))

            // Checking against lastIndex leaves out the divider after the final entry, so a single
            // entry gets no divider and an empty list draws nothing.
            if (idx < list.lastIndex) {
                VerticalDivider(
                    modifier = Modifier.fillMaxHeight(),
                    color = DividerColor
                )
            }
        }
    }
}

/**
 * Same structure and semantics as LandscapeFooterServiceItem, but the title uses title2 and the
 * subtitle uses heading3.
 */
@Composable
fun PortraitFooterServiceItem(
    modifier: Modifier = Modifier,
    type: HomepageFooterServiceType
) {
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(type.iconRes),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        StyledText(
            modifier = Modifier.semantics(mergeDescendants = false) { heading() },
            text = stringResource(type.titleRes),
            style = TypographyStyles.title2
        )

        StyledText(
            text = stringResource(type.subtitleRes),
            style = TypographyStyles.heading3,
            color = ThemeColors.textSecondary
        )
    }
}

@Composable
private fun PortraitFooterServiceList(
    list: List<HomepageFooterServiceType>,
    modifier: Modifier = Modifier
) {
    // spacedBy(24.dp) places its gap between the per-entry wrapper columns, which puts it below
    // each divider; with the 24 dp spacer above, each divider has 24 dp on both sides.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        list.forEachIndexed { idx, type ->
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                PortraitFooterServiceItem(
                    type = type
                )
                // The spacer and divider are drawn only for entries before the last one, so the
                // list ends with the last item and no trailing rule.
                if (idx < list.lastIndex) {
                    Spacer(modifier = Modifier.height(24.dp))
                    HorizontalDivider(
                        color = DividerColor
                    )
                }
            }
        }
    }
}
