package unnamed

import com.lanlevio.chronodrive.model.faq.FaqItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The FAQ shown: its items and which of them are open. */
data class FaqUiState(
    val items: List<FaqItem> = emptyList(),
    val expandedIds: Set<Int> = emptySet(),
)

/** Keeps a FAQ's state; tapping a question opens or closes its answer. */
class FaqHandler(items: List<FaqItem>) {

    private val state = MutableStateFlow(FaqUiState(items = items))

    val uiState: StateFlow<FaqUiState> = state.asStateFlow()

    fun toggleItem(id: Int) {
        state.update { current ->
            val expanded = if (id in current.expandedIds) current.expandedIds - id else current.expandedIds + id
            current.copy(expandedIds = expanded)
        }
    }
}
