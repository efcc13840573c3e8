/*
 * Renders FAQ entries as a full-width column of cards, each followed by a divider. Expansion is
 * read from uiState and changed only through the handler, so the composable keeps no state of its
 * own.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun FaqComponent(
  modifier: Modifier = Modifier,
  handler: FaqHandler,
  uiState: FaqUiState,
  onLinkClick: ((String) -> Unit)? = null,
) {
  val context = LocalContext.current

  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // An item is expanded when its id is in expandedIds; tapping passes that id to the handler.
    uiState.items.forEach { item ->
      val expanded = uiState.expandedIds.contains(item.id)

      // Without onLinkClick, links open externally through the current context. A failure is
      // logged at debug level and swallowed rather than rethrown.
      FaqItemCard(
        item = item,
        expanded = expanded,
        onToggleExpand = {
          handler.toggleItem(item.id)
        },
        onLinkClicked = onLinkClick ?: { url ->
          try {
            Utils.openExternalUrl(context, url)
          } catch (e: Exception) {
            Logger.d(e, "Error failed to open link for URL: $url")
          }
        },
      )

      HorizontalDivider(
        color = DividerColor,
      )
    }
  }
}
