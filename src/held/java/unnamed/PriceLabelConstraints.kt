/*
 * Links one scope anchor to first.d() with an mz4.s(8) offset and another to second.b() with no
 * offset; invoke forwards to applyConstraints.
 */
package unnamed

class PriceLabelConstraints(
    val first: xc3,
    val second: xc3
) : Function1<wc3, Unit> {
    
    fun applyConstraints(constrainScope: wc3) {
        hih.b(constrainScope.h(), first.d(), mz4.s(8), 0.0f, 4, null)
        zf7.a(constrainScope.f(), second.b(), 0.0f, 0.0f, 6, null)
    }
    
    override fun invoke(constrainScope: wc3) {
        applyConstraints(constrainScope)
    }
}
