/*
 * Shows CMS story blocks in a horizontal lazy row. Each item reports when it becomes visible and
 * when it is tapped, passing the block and its list index. The private storyColor helper turns
 * each story's hex start and end colours into the ring's gradient, falling back to white.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock

/**
 * The CMS stories as a row of round pictures ringed with each story's colours, its title below.
 * [onStoryVisible] is told once per story shown, [onStoryClickRequested] on a tap, both with the
 * story's index.
 */
@Composable
fun StoriesCarousel(
    stories: List<CmsStoryBlock>,
    onStoryClickRequested: (CmsStoryBlock, Int) -> Unit,
    onStoryVisible: (CmsStoryBlock, Int) -> Unit,
    modifier: Modifier = Modifier,
    isTablet: Boolean = false,
) {
    // Tablets get 88dp pictures and phones 72dp. Each column is 8dp wider than its picture.
    val pictureSize = if (isTablet) 88.dp else 72.dp
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Items are keyed by uniqueId, so a story keeps its slot when the list shifts. The
        // visibility effect uses the same key and fires when the item enters composition. An item
        // scrolled out of the row and back in fires it again, with the index it has at that
        // moment.
        itemsIndexed(stories, key = { _, story -> story.uniqueId() }) { index, story ->
            LaunchedEffect(story.uniqueId()) { onStoryVisible(story, index) }
            // The whole column is one tap target and one accessibility node. It is described by
            // the story's accessibility text, or by its main title when that is null.
            Column(
                modifier = Modifier
                    .width(pictureSize + 8.dp)
                    .clickable { onStoryClickRequested(story, index) }
                    .semantics(mergeDescendants = true) { contentDescription = story.accessibility ?: story.mainTitle() },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Modifier order shapes the picture: size fixes the box, the 3dp gradient ring is
                // drawn on its edge, padding insets the image by 5dp, and clip rounds it, leaving
                // a gap inside the ring. The image has no description because the column carries
                // one.
                AsyncImage(
                    model = story.imageUrl(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(pictureSize)
                        .border(
                            3.dp,
                            Brush.linearGradient(listOf(storyColor(story.startColor()), storyColor(story.endColor()))),
                            CircleShape,
                        )
                        .padding(5.dp)
                        .clip(CircleShape),
                )
                Spacer(Modifier.height(4.dp))
                // The title is centred, limited to two lines and ellipsized past that.
                AppText(
                    text = story.mainTitle(),
                    style = TypographyStyles.caption,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/** A story's "#RRGGBB" colour; white when it does not parse. */
private fun storyColor(hex: String): Color =
    runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(Color.White)
