package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Time a temporary toast stays on screen, in milliseconds (as a temporary snack). */
const val TOAST_DURATION_MS = 5000L

/** Kind of a toast; its colour tells them apart. */
enum class ToastKind { INFO, SUCCESS, ERROR }

/** What a screen's toast shows: nothing, or a message (text or string resource) of a kind. */
data class ToastComponentUiState(
    val message: String? = null,
    @StringRes val messageRes: Int? = null,
    val kind: ToastKind = ToastKind.INFO,
    val isTemporary: Boolean = true,
) {
    val isVisible: Boolean get() = message != null || messageRes != null
}

/**
 * The toast of a screen, held by its view model. A customer who disabled the disappearance of
 * messages (accessibility setting) gets toasts that stay until closed.
 */
class ToastManager(private val settingsRepository: SettingsRepository) {
    private val state = MutableStateFlow(ToastComponentUiState())
    val uiState: StateFlow<ToastComponentUiState> = state.asStateFlow()

    fun show(message: String) = post(ToastComponentUiState(message = message))
    fun show(@StringRes messageRes: Int) = post(ToastComponentUiState(messageRes = messageRes))
    fun showError(message: String) = post(ToastComponentUiState(message = message, kind = ToastKind.ERROR))
    fun showError(@StringRes messageRes: Int) = post(ToastComponentUiState(messageRes = messageRes, kind = ToastKind.ERROR))
    fun showSuccess(@StringRes messageRes: Int) = post(ToastComponentUiState(messageRes = messageRes, kind = ToastKind.SUCCESS))
    fun showGenericError() = showError(R.string.generic_error)

    fun hide() {
        state.value = ToastComponentUiState()
    }

    private fun post(toast: ToastComponentUiState) {
        val disappearanceDisabled =
            settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED)
        state.value = toast.copy(isTemporary = !disappearanceDisabled)
    }
}

// The same holder and state under the names other screens give them.
typealias ErrorToastManager = ToastManager
typealias ErrorToastComponentUiState = ToastComponentUiState

/** Shows [uiState]'s message until closed, or for [TOAST_DURATION_MS] when it is temporary. */
@Composable
fun ToastComponent(modifier: Modifier = Modifier, manager: ToastManager, uiState: ToastComponentUiState) {
    if (!uiState.isVisible) return
    if (uiState.isTemporary) {
        LaunchedEffect(uiState) {
            delay(TOAST_DURATION_MS)
            manager.hide()
        }
    }
    val container = when (uiState.kind) {
        ToastKind.ERROR -> ThemeColors.failureColor
        ToastKind.SUCCESS -> ThemeColors.successColor
        ToastKind.INFO -> ThemeColors.textPrimary
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(container, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .semantics { liveRegion = LiveRegionMode.Polite },
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextWithStyle(
            modifier = Modifier.weight(1f),
            text = uiState.message ?: stringResource(uiState.messageRes!!),
            style = TypographyStyles.bodySmall,
            color = ThemeColors.white
        )
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.close),
            tint = ThemeColors.white,
            modifier = Modifier.size(24.dp).clickable { manager.hide() }
        )
    }
}

/** The same toast under the name other screens give it. */
@Composable
fun ErrorToast(modifier: Modifier = Modifier, manager: ToastManager, uiState: ToastComponentUiState) =
    ToastComponent(modifier, manager, uiState)
