/*
 * Applies three links, with offsets mz4.s(16) and mz4.s(10) on the first two, and sets r to 1.0f.
 * It then chooses the visibility from product.shouldShowPriceSection, doh.b.c() when true and
 * doh.b.a() when false.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel

class PriceSectionConstraints(
    val reference: xc3,
    val endAnchor: ed3.b,
    val priceReference: xc3,
    val product: ProductUiModel
) : Function1<wc3, Unit> {
    
    fun applyConstraints(constrainScope: wc3) {
        hih.b(constrainScope.j(), reference.c(), mz4.s(16), 0.0f, 4, null)
        // endAnchor is passed as it was given, while the other two links read their anchor from a
        // stored xc3.
        zf7.a(constrainScope.k(), endAnchor, mz4.s(10), 0.0f, 4, null)
        zf7.a(constrainScope.f(), priceReference.e(), 0.0f, 0.0f, 6, null)
        constrainScope.r(1.0f)

        val visibility = if (product.shouldShowPriceSection) {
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
