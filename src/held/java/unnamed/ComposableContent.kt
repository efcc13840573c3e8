/*
 * Functional interface for composable content that is rendered inside a given parent scope.
 */
package unnamed

import androidx.compose.runtime.Composable

fun interface ComposableContent {

    @Composable
    fun render(parentScope: eye)
}
