/*
 * Shows a product-list title followed by a pluralized count in a flow row, and drops the count's
 * leading space once the count has wrapped below the title. Each text reports its root y position
 * through a callback into state held by ProductListTitle. A launched effect compares the two
 * positions and sets the wrap flag, which the content reads on its next composition.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.sp

@Composable
fun ProductListTitle(
    modifier: Modifier = Modifier,
    title: String,
    count: Int
) {
    // Both tops start at 0f, which the effect treats as not yet measured, so the flag keeps its
    // last value until both are positive.
    var titleTop by remember { mutableFloatStateOf(0f) }
    var countTop by remember { mutableFloatStateOf(0f) }
    var shouldContentMoveToNewLine by remember { mutableStateOf(false) }

    // Reruns whenever either top changes: a title at 100f and a count at 140f set the flag true,
    // while equal tops set it false.
    LaunchedEffect(titleTop, countTop) {
        // Update the value only when everything is loaded
        if (titleTop > 0 && countTop > 0) {
            // A count placed lower than the title has wrapped onto its own row
            shouldContentMoveToNewLine = countTop > titleTop
        }
    }
    FlowRow(
        modifier = modifier.background(ThemeColors.background)
    ) {
        ProductListTitleContent(
            title = title,
            count = count,
            onTitlePositioned = { titleTop = it },
            onCountPositioned = { countTop = it },
            shouldContentMoveToNewLine = shouldContentMoveToNewLine
        )
    }
}

@Composable
private fun FlowRowScope.ProductListTitleContent(
    title: String,
    count: Int,
    onTitlePositioned: (Float) -> Unit,
    onCountPositioned: (Float) -> Unit,
    shouldContentMoveToNewLine: Boolean
) {
    LabelTitle(
        text = title,
        style = TypographyStyles.title
            .copy(fontSize = 22.sp),
        modifier = Modifier.alignByBaseline().onGloballyPositioned {
            // Root coordinates put both texts in one space, so their tops can be compared
            // directly.
            onTitlePositioned(it.positionInRoot().y)
        }
    )
    // On a shared row the leading space separates the count from the title; once wrapped, the
    // count starts without it.
    TextWithStyle(
        // Plural string resource for the product count
        text = pluralStringResource(2131886100, count, count)
            .let { text -> if (!shouldContentMoveToNewLine) " $text" else text },
        style = TypographyStyles.heading4,
        color = ThemeColors.textSecondary,
        modifier = Modifier.alignByBaseline().onGloballyPositioned {
            onCountPositioned(it.positionInRoot().y)
        }
    )
}
