package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The action button of a news card, labelled [label]; drawn only where [isVisible] (the layouts
 * large enough to show it under the card's texts). A tap runs [onClick], as a tap on the card does.
 */
@Composable
fun NewsActionButton(
    label: String,
    url: String?,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    if (!isVisible) return
    SecondaryButton(modifier = modifier, text = label, onClick = onClick)
}
