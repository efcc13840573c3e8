/*
 * Builds the item container once, at construction, by passing pageCount and one whb holding key
 * and content to c; h returns that same container.
 */
package unnamed

import androidx.compose.runtime.Composable

class PagerItems(
    private val pageContent: @Composable tib.(Int) -> Unit,
    private val key: ((Int) -> Any)?,
    private val pageCount: Int,
) : s09<whb>() {
    private val items: p28<whb> =
        uia<whb>().apply {
            c(
                pageCount,
                whb(key, pageContent),
            )
        }

    override fun h(): p28<whb> = items
}
