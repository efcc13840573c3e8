/*
 * Maps one set of latest combined values to a DeliverySlotsScreenState and emits it; values[0]
 * must be the UI state and values[1] the error toast state, or the casts throw ClassCastException.
 */
package com.lanlevio.chronodrive.compose.ui.lad.delivery_slots

import kotlinx.coroutines.flow.FlowCollector
import unnamed.DeliverySlotsScreenState
import unnamed.DeliverySlotsUiState
import unnamed.ErrorToastComponentUiState

class CombineTransform : suspend (FlowCollector<DeliverySlotsScreenState>, Array<Any?>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<DeliverySlotsScreenState>,
        values: Array<Any?>,
    ) {
        collector.emit(
            DeliverySlotsScreenState(
                uiState = values[0] as DeliverySlotsUiState,
                errorToast = values[1] as ErrorToastComponentUiState,
            )
        )
    }
}
