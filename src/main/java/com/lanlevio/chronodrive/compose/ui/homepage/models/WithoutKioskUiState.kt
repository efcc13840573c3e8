/*
 * Models the states of the without-kiosk flow: loading, waiting for an action, success with dock
 * and site ids, or an error whose type defaults to UNKNOWN and whose status is optional.
 */
package com.lanlevio.chronodrive.compose.ui.homepage.models

import com.lanlevio.chronodrive.model.withoutkiosk.WithoutKioskErrorType

sealed class WithoutKioskUiState {
    
    data object Loading : WithoutKioskUiState()
    
    data class Success(val dockId: String, val siteId: String) : WithoutKioskUiState()
    
    data object WaitingAction : WithoutKioskUiState()
    
    data class Error(val type: WithoutKioskErrorType = WithoutKioskErrorType.UNKNOWN, val errorStatus: String? = null) : WithoutKioskUiState()
}
