package unnamed

import androidx.compose.runtime.Composable

/** The homepage names the product list's popin state and handler after the product popins. */
typealias ProductPopinUiState = ProductsListComponentUiState

/**
 * The product popins over the homepage carousels: the product list's popins
 * ([ProductsListComponent]), a pending product page going to [onRedirectRequested].
 */
@Composable
fun ProductPopins(
    handler: ProductsListComponentHandler,
    uiState: ProductPopinUiState,
    onRedirectRequested: (String) -> Unit,
) {
    ProductsListComponent(handler = handler, uiState = uiState, onProductPageRequested = onRedirectRequested)
}
