/*
 * Click callback that either opens a dialog through dialogState or hands the product to
 * onProductClick, depending on interceptClick.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel

class ProductClickHandler(
  val interceptClick: Boolean,
  val onProductClick: (ProductUiModel) -> Unit,
  val product: ProductUiModel,
  val dialogState: MutableBooleanState
) : Function0<Unit> {
  override fun invoke() {
    onClick()
  }

  fun onClick() {
    // While interceptClick is true, onProductClick is never invoked.
    if (interceptClick) {
      setDialogVisible(dialogState, true)
    } else {
      onProductClick(product)
    }
  }
}
