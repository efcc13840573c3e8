/*
 * Constraint block that anchors the element to the parent's bottom-start corner and picks its
 * color role from the product's deposit-price flag.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel

class DepositVisibilityConstraints(
  val product: ProductUiModel
) : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    applyConstraints(scope)
  }

  fun applyConstraints(scope: ConstrainScope) {
    scope.start().linkTo(scope.parent().start())
    scope.bottom().linkTo(scope.parent().bottom())
    // The shown role applies only while shouldShowDepositPrice is true; any false value selects
    // the hidden role.
    scope.setColorRole(
      if (product.shouldShowDepositPrice) PriceColorRole.shown() else PriceColorRole.hidden()
    )
  }
}
