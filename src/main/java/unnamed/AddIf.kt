package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** This modifier followed by [modifier] when [condition] holds, else this modifier unchanged. */
@Composable
fun Modifier.addIf(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier
): Modifier = if (condition) then(modifier(Modifier)) else this
