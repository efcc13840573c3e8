/*
 * Finds the spans tagged with the inline-content key and turns them into composable children.
 * buildInlineContent asks j for every such span across the whole of k(). It looks up each span's
 * g() in the caller's map and fills two parallel lists that share the span's h() and f()
 * positions. renderInlineChildren then puts each composable entry in its own Layout, which fills
 * the incoming maximum size.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable

/**
 * A shared empty pair, returned whenever the caller has no inline content map.
 */
internal val emptyInlineContents = emptyList<y10.d<wqb>>() to
        emptyList<y10.d<@Composable (String) -> Unit>>()

@Composable
internal fun renderInlineChildren(
    text: y10,
    inlineContents: List<y10.d<@Composable (String) -> Unit>>
) {
    for (i in inlineContents.indices) {
        val (content, start, end) = inlineContents[i]
        Layout(
            content = { content(text.subSequence(start, end).k()) },
            measurePolicy = InlineChildrenMeasurePolicy
        )
    }
}

private fun placeInlineChildren(measurables: List<Placeable>, scope: Placeable.PlacementScope) {
    for (i in measurables.indices) {
        scope.place(measurables[i], 0, 0)
    }
}

/**
 * Each child is measured with the unchanged constraints, and the layout takes the maximum width
 * and height. All children are placed at the origin, so they overlap.
 */
private val InlineChildrenMeasurePolicy =
    MeasurePolicy { measurables, constraints ->
        val placeables = ArrayList<Placeable>(measurables.size)
        for (i in measurables.indices) {
            placeables.add(measurables[i].measure(constraints))
        }
        layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight
        ) {
            placeInlineChildren(placeables, this)
        }
    }

internal fun y10.hasInlineContent(): Boolean = p(
    "androidx.compose.foundation.text.inlineContent",
    0,
    k().length
)

internal fun y10.buildInlineContent(
    inlineContent: Map<String, bw7>?
): Pair<List<y10.d<wqb>>, List<y10.d<@Composable (String) -> Unit>>> {

    // A null or empty map returns early, so j is never queried.
    if (inlineContent.isNullOrEmpty()) return emptyInlineContents

    val ranges = j(
        "androidx.compose.foundation.text.inlineContent",
        0,
        k().length
    )
    val inlineTextContents = ArrayList<y10.d<wqb>>()
    val inlineContents =
        ArrayList<y10.d<@Composable (String) -> Unit>>()

    for (i in ranges.indices) {
        val range = ranges[i]
        // Spans whose key has no map entry are skipped. This keeps both lists the same length and
        // in the same order.
        val content = inlineContent[range.g()] ?: continue
        inlineTextContents.add(y10.d(content.b(), range.h(), range.f()))
        inlineContents.add(
            y10.d(
                content.a(),
                range.h(),
                range.f()
            )
        )
    }
    return inlineTextContents to inlineContents
}
