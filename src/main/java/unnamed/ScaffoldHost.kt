package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Root of every Compose content of the app: the app's theme, and the application component's
 * [ViewModelFactory] for the screens below (read with [currentViewModelFactory]).
 */
@Composable
fun ScaffoldHost(viewModelFactory: ViewModelFactory, content: @Composable () -> Unit) {
    MaterialTheme {
        CompositionLocalProvider(LocalViewModelFactory provides viewModelFactory) {
            content()
        }
    }
}

/** The view model factory that the enclosing [ScaffoldHost] provides. */
@Composable
fun currentViewModelFactory(): ViewModelFactory =
    checkNotNull(LocalViewModelFactory.current) { "No ViewModelFactory: the content must run inside ScaffoldHost" }
