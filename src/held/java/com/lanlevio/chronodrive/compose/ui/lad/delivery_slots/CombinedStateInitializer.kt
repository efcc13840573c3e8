/*
 * Builds the first screen state synchronously from the current values of two state flows; flows[0]
 * must hold the UI state and flows[1] the error toast state.
 */
package com.lanlevio.chronodrive.compose.ui.lad.delivery_slots

import kotlinx.coroutines.flow.StateFlow
import unnamed.DeliverySlotsScreenState
import unnamed.DeliverySlotsUiState
import unnamed.ErrorToastComponentUiState

class CombinedStateInitializer(
    private val flows: Array<StateFlow<*>>,
) : () -> DeliverySlotsScreenState {
    override fun invoke() =
        DeliverySlotsScreenState(
            uiState = flows[0].value as DeliverySlotsUiState,
            errorToast = flows[1].value as ErrorToastComponentUiState,
        )
}
