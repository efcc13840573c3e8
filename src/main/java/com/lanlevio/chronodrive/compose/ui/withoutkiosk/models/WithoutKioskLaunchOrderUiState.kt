/*
 * Three states for launching an order; only Error carries data, an optional status string.
 */
package com.lanlevio.chronodrive.compose.ui.withoutkiosk.models

sealed class WithoutKioskLaunchOrderUiState {

    data object Loading : WithoutKioskLaunchOrderUiState()

    data object Waiting : WithoutKioskLaunchOrderUiState()

    data class Error(val errorStatus: String? = null) :
        WithoutKioskLaunchOrderUiState()
}
