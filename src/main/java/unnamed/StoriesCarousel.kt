package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock

/**
 * The CMS stories in a row: each a round picture ringed with its two colours, its title under it.
 * A story reports itself once shown ([onStoryVisible]) and opens on a tap ([onStoryClickRequested]),
 * with its position in the row; larger on tablets.
 */
@Composable
fun StoriesCarousel(
    stories: List<CmsStoryBlock>,
    onStoryClickRequested: (CmsStoryBlock, Int) -> Unit,
    onStoryVisible: (CmsStoryBlock, Int) -> Unit,
    isTablet: Boolean,
) {
    val circleSize = if (isTablet) 88.dp else 72.dp
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        itemsIndexed(stories) { index, story ->
            val ring = listOfNotNull(story.startColor().toBrushColor(), story.endColor().toBrushColor()).map { it.color }
            Column(
                modifier = Modifier
                    .width(circleSize + 8.dp)
                    .onVisible { onStoryVisible(story, index) }
                    .noRippleClickable { onStoryClickRequested(story, index) }
                    .semantics(mergeDescendants = true) {
                        role = Role.Button
                        contentDescription = story.accessibility ?: story.mainTitle()
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                RemoteImage(
                    modifier = Modifier
                        .size(circleSize)
                        .addIf(ring.size == 2) { border(3.dp, Brush.linearGradient(ring), CircleShape) }
                        .padding(4.dp)
                        .clip(CircleShape),
                    url = story.imageUrl(),
                    contentScale = ContentScale.Crop,
                    size = ImageSize.SMALL,
                )
                Spacer(Modifier.height(4.dp))
                TextWithStyle(
                    text = story.mainTitle(),
                    style = TypographyStyles.bodyMini,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
