package unnamed

import androidx.lifecycle.SavedStateHandle
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The custom date screen (debug): whether the app's clock is pinned, to which date, the picker shown. */
data class CustomDateUiState(
    val isFeatureEnabled: Boolean = false,
    val selectedDateTime: LocalDateTime = LocalDateTime.now(),
    val shouldShowDatePicker: Boolean = false,
)

/** Pins the app's clock (the DateManager every dated feature reads) to a chosen date, outside production. */
class CustomDateViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dateManager: DateManager,
) : BaseViewModel() {

    private val state = MutableStateFlow(
        CustomDateUiState(
            isFeatureEnabled = dateManager.isFeatureEnabled() == true,
            selectedDateTime = dateManager.getSelectedDateTime() ?: dateManager.getCurrentDateTime(),
        )
    )

    val uiState: StateFlow<CustomDateUiState> = state.asStateFlow()

    fun updateIsFeatureEnabled(isEnabled: Boolean) {
        dateManager.setFeatureEnabled(isEnabled)
        state.update { it.copy(isFeatureEnabled = isEnabled) }
    }

    fun updateSelectedDateTime(dateTime: LocalDateTime) {
        dateManager.setSelectedDateTime(dateTime)
        state.update { it.copy(selectedDateTime = dateTime) }
    }

    fun updateShouldShowDatePicker(shouldShow: Boolean) {
        state.update { it.copy(shouldShowDatePicker = shouldShow) }
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) = Unit
}
