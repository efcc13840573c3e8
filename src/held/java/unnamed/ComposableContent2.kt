/*
 * Contract for anything that renders its Compose UI from a DialogParams value.
 */
package unnamed

import androidx.compose.runtime.Composable

interface ComposableContent2 {
    @Composable
    fun RenderContent(params: DialogParams)
}
