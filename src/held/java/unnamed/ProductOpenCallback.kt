/*
 * Open handler that either sets popinState to true or passes product.originalProduct.id to onOpen.
 * The choice follows shouldShowPopin, which is fixed when the callback is built.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel

class ProductOpenCallback(
    val shouldShowPopin: Boolean,
    val onOpen: (String) -> Unit,
    val product: ProductUiModel,
    val popinState: jka<Boolean>
) : Function0<Unit> {
    fun runCallback() {
        if (shouldShowPopin) {
            // Shows the popin instead of opening the product
            setPopinState(popinState, true)
        } else {
            // Only the id string is handed on, not the whole ProductUiModel.
            onOpen(product.originalProduct.id)
        }
    }

    override fun invoke() = runCallback()
}
