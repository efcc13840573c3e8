/*
 * Links two anchors of the constrain scope, one to reference.c() with an mz4.s(16) offset and one
 * to an anchor of constrainScope.i(), then sets the scope's visibility; invoke forwards to
 * applyConstraints.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel

class DepositPriceConstraints(
    val reference: xc3,
    val product: ProductUiModel
) : Function1<wc3, Unit> {
    
    fun applyConstraints(constrainScope: wc3) {
        hih.b(constrainScope.j(), reference.c(), mz4.s(16), 0.0f, 4, null)
        zf7.a(constrainScope.f(), constrainScope.i().b(), 0.0f, 0.0f, 6, null)

        // A true shouldShowDepositPrice selects doh.b.c() and a false one selects doh.b.a(); the
        // choice is applied after both links.
        val visibility = if (product.shouldShowDepositPrice) {
            doh.b.c()
        } else {
            doh.b.a()
        }
        constrainScope.s(visibility)
    }
    
    override fun invoke(constrainScope: wc3) {
        applyConstraints(constrainScope)
    }
}
