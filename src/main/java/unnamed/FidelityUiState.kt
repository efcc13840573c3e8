/*
 * Models the fidelity screen as one of three states: loading, failed, or Content carrying
 * everything FidelityContent draws. Loading and Error carry no data, so each is a single object.
 */
package unnamed

import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityStepperState
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityTabPageType
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityTierContent
import com.lanlevio.chronodrive.model.fidelity.ui_model.GainItemUiModel
import com.lanlevio.chronodrive.model.fidelity.ui_model.QuarterHistoryItemsGroup

/** The fidelity screen: loading, failed, or the customer's loyalty programme. */
sealed class FidelityUiState {
    data object Loading : FidelityUiState()

    data object Error : FidelityUiState()

    /**
     * Content compares field by field as a data class; selectedTab defaults to the gain tab, so a
     * Content built without it opens on gains.
     */
    data class Content(
        val fidelityStepperState: FidelityStepperState,
        val actualSpent: Int,
        val minimumCartAmount: String,
        val fidelityTierContent: FidelityTierContent,
        val missingOrders: Int,
        val gainItems: List<GainItemUiModel>,
        val historyGainItems: List<QuarterHistoryItemsGroup>,
        val areAllTiersUnlocked: Boolean,
        val toDateText: String,
        val nextDateText: String,
        val animationsEnabled: Boolean,
        val selectedTab: FidelityTabPageType = FidelityTabPageType.GAIN,
    ) : FidelityUiState()
}
