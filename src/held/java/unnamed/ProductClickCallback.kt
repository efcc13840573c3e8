/*
 * Click handler that either sets popinState to true or passes the product to onClick. The choice
 * follows shouldShowPopin, which is fixed when the callback is built.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel

class ProductClickCallback(
    val shouldShowPopin: Boolean,
    val onClick: (ProductUiModel) -> Unit,
    val product: ProductUiModel,
    val popinState: jka<Boolean>
) : Function0<Unit> {
    fun runCallback() {
        if (shouldShowPopin) {
            // Shows the popin instead of handling the click
            setPopinState(popinState, true)
        } else {
            onClick(product)
        }
    }

    override fun invoke() = runCallback()
}
