/*
 * Carries an optional ViewModelFactory down the composition tree. It reads as null wherever no
 * ancestor has provided one with provides.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

object LocalViewModelFactory {
    private val localFactory = compositionLocalOf<ViewModelFactory?> { null }

    infix fun provides(viewModelFactory: ViewModelFactory) = localFactory.provides(viewModelFactory)

    val current: ViewModelFactory? @Composable @ReadOnlyComposable get() = localFactory.current
}
