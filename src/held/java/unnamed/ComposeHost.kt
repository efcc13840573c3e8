/*
 * Declares two ways to supply composable content, each returning a ComposeResult.
 */
package unnamed

import androidx.compose.runtime.Composable

interface ComposeHost : ComposeOwner {
    fun setContent(content: @Composable () -> Unit): ComposeResult

    fun setCompositionContent(content: @Composable () -> Unit): ComposeResult
}
