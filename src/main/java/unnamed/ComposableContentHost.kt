/*
 * Contract for composing content under an item id and for removing a key.
 */
package unnamed

import androidx.compose.runtime.Composable

interface ComposableContentHost {
    @Composable
    fun subcomposeContent(itemId: Any, content: @Composable () -> Unit)

    fun removeKey(key: Any)
}
