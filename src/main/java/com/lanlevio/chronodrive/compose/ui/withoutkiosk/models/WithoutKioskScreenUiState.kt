/*
 * Screen states: loading, error, or one of two content states holding either candidate docks with
 * orders, or one dock id.
 */
package com.lanlevio.chronodrive.compose.ui.withoutkiosk.models

import com.lanlevio.chronodrive.model.user.order.OrderContent

sealed class WithoutKioskScreenUiState {

    data object Loading : WithoutKioskScreenUiState()

    data object Error : WithoutKioskScreenUiState()

    /**
     * Neither list is required to be non-empty by this type.
     */
    data class WithoutDock(
        val possibleDocks: List<String>,
        val orders: List<OrderContent>
    ) : WithoutKioskScreenUiState()

    data class WithDock(
        val dockId: String
    ) : WithoutKioskScreenUiState()
}
