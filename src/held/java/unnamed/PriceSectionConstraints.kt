/*
 * Constraint block whose top sits 27 dp from textStyle and whose bottom sits 8 dp above the top of
 * refs. It anchors the start to the parent, sets bias 1.0 and chooses a color role from
 * shouldShowPriceSection.
 */
package unnamed

import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel

class PriceSectionConstraints(
  val textStyle: TextStyleRole,
  val refs: ConstrainedRefs,
  val product: ProductUiModel
) : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    applyConstraints(scope)
  }

  fun applyConstraints(scope: ConstrainScope) {
    scope.start().linkTo(scope.parent().start())
    scope.top().linkTo(textStyle, 27.dp)
    scope.bottom().linkTo(refs.top(), 8.dp)
    scope.setBias(1.0f)
    // The hidden role is chosen whenever shouldShowPriceSection is false.
    scope.setColorRole(
      if (product.shouldShowPriceSection) PriceColorRole.shown() else PriceColorRole.hidden()
    )
  }
}
