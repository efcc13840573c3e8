/*
 * Product list state: content with its products, still loading, or an error that carries no
 * detail.
 */
package com.lanlevio.chronodrive.compose.ui.tindernews.models

sealed class TinderProductsUiState {
    data class Content(val products: List<TinderProductModelUi>) : TinderProductsUiState()
    data object Loading : TinderProductsUiState()
    data object Error : TinderProductsUiState()
}
