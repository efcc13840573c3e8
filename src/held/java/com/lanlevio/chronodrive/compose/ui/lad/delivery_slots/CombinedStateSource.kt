/*
 * Flow of screen states: each collect combines the given flows and, once every flow has a value,
 * emits one state per update through CombineTransform.
 */
package com.lanlevio.chronodrive.compose.ui.lad.delivery_slots

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import unnamed.DeliverySlotsScreenState

class CombinedStateSource(
    private val flows: Array<Flow<*>>,
) : Flow<DeliverySlotsScreenState> {
    override suspend fun collect(collector: FlowCollector<DeliverySlotsScreenState>) {
        combineTransform(*flows, transform = CombineTransform()).collect(collector)
    }
}
