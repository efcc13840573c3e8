/*
 * Draws the hunting game's row in a push list from a banner and the game's UI model, and reports
 * both its display and its taps through the single onBannerEvent callback.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.compose.ui.product_list.models.HuntingGameUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductBannerEvent
import com.lanlevio.chronodrive.model.api.cms.pushlist.PushListBanner

/**
 * The hunting game's push list: the prize, the ghosts hunted and the labels of the game's state
 * ([HuntingGameUiModel.status]); seen and tapped, it sends the hunting-game banner events.
 */
@Composable
fun HuntingGamePushListRow(
    banner: PushListBanner,
    game: HuntingGameUiModel,
    isTablet: Boolean,
    onBannerEvent: (ProductBannerEvent) -> Unit,
) {
    // A game with no status returns here, before the effect below is launched, so a status-less
    // game draws nothing and sends no visible event.
    val type = game.status ?: return
    // Keyed on banner, the visible event fires once when the row enters composition and again only
    // when a different banner is passed, not on each recomposition.
    LaunchedEffect(banner) { onBannerEvent(ProductBannerEvent.OnHuntingGameBannerVisible(banner, isTablet)) }
    // Padding before the background leaves a 16dp uncolored margin, and the tap area and the
    // colored box share the same bounds, with another 8dp of padding inside.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(ThemeColors.infoBackground)
            .noRippleClickable { onBannerEvent(ProductBannerEvent.OnHuntingGameBannerClicked(banner, isTablet)) }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HuntingGamePushListItemPrize(modifier = Modifier.width(96.dp), hasBeenWon = game.isCompleted)
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            // A missing step count counts as zero, both for the bar and for the labels.
            HuntingGamePushListItemProgressBar(value = game.stepCount ?: 0)
            Spacer(Modifier.height(8.dp))
            HuntingGamePushListItemLabels(isTablet = isTablet, type = type, progress = game.stepCount ?: 0)
        }
    }
}
