package unnamed

import androidx.compose.runtime.Composable

/**
 * The app's theme as screens name it: `AppTheme(factory) { ... }` hosts Compose content as
 * [ScaffoldHost] does; [colors] and [styles] are the app's colour and text-style tokens.
 */
object AppTheme {
    val colors = ThemeColors
    val styles = TypographyStyles

    @Composable
    operator fun invoke(viewModelFactory: ViewModelFactory, content: @Composable () -> Unit) =
        ScaffoldHost(viewModelFactory, content)
}

/** The same theme under the name other screens give it. */
typealias ChronodriveTheme = AppTheme

/** The view model factory of the enclosing theme, as screens name it ([currentViewModelFactory]). */
@Composable
fun rememberViewModelFactory(): ViewModelFactory = currentViewModelFactory()
