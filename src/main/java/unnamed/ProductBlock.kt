package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The CMS product block of the homepage: one picture (image or animation), read out as its
 * [accessibility] text. Its display and taps are tracked under its [campaignName]; a tap runs
 * [onClick].
 */
@Composable
fun ProductBlock(
    modifier: Modifier = Modifier,
    url: String,
    contentType: String,
    accessibility: String?,
    campaignName: String?,
    onClick: () -> Unit,
    trackImpression: (String, String) -> Unit,
    trackClick: (String, String) -> Unit,
) {
    val context = LocalContext.current
    GifCompatibleAsyncImage(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .onVisible { trackImpression(campaignName.orEmpty(), url) }
            .noRippleClickable {
                trackClick(campaignName.orEmpty(), url)
                onClick()
            }
            .semantics {
                role = Role.Button
                contentDescription = accessibility.orEmpty()
            },
        url = ContentLinkResolver.resolve(context, url, ImageCategory.HOME_PROMO_BANNER, contentType),
    )
}
