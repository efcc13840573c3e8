/*
 * Click callback that shows the dialog through dialogState when interceptClick is set. Otherwise
 * it passes the product's originalProduct.id string to onIdClick.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel

class StringClickHandler(
  val interceptClick: Boolean,
  val onIdClick: (String) -> Unit,
  val product: ProductUiModel,
  val dialogState: MutableBooleanState
) : Function0<Unit> {
  override fun invoke() {
    onClick()
  }

  fun onClick() {
    // The id is read only on the non-intercepted path.
    if (interceptClick) {
      setDialogVisible(dialogState, true)
    } else {
      onIdClick(product.originalProduct.id)
    }
  }
}
