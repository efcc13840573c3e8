/*
 * Models the store detail component as one of three exclusive states: hidden, loading, or showing
 * a store together with flags that decide which buttons, texts and popups appear.
 */
package com.lanlevio.chronodrive.compose.component.store.details.models

import com.lanlevio.chronodrive.model.sites.SiteContent

sealed class StoreDetailComponentUiState {
    data object Hidden : StoreDetailComponentUiState()
    data object Loading : StoreDetailComponentUiState()
    /**
     * Only the store and isChangeStoreButtonVisible must be passed; every other flag defaults to
     * false, so any flag left out stays off.
     */
    data class Content(
        val store: SiteContent,
        val isChangeStoreButtonVisible: Boolean,
        val shouldShowContactForm: Boolean = false,
        val shouldShowOpeningContactPopin: Boolean = false,
        val shouldShowButtonInformationText: Boolean = false,
        val isTemporaryMessageActivated: Boolean = false,
    ) : StoreDetailComponentUiState()
}
