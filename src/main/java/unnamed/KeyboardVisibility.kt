package unnamed

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

/** Whether the soft keyboard is shown, as a state that follows it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun rememberKeyboardVisibility(): State<Boolean> = rememberUpdatedState(WindowInsets.isImeVisible)
