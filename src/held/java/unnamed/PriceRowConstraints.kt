/*
 * Holds no state and, each time it is invoked, links two scope anchors to two anchors of
 * constrainScope.i() with no offsets.
 */
package unnamed

object PriceRowConstraints : Function1<wc3, Unit> {
    
    fun applyConstraints(constrainScope: wc3) {
        zf7.a(constrainScope.k(), constrainScope.i().e(), 0.0f, 0.0f, 6, null)
        hih.b(constrainScope.j(), constrainScope.i().d(), 0.0f, 0.0f, 6, null)
    }
    
    override fun invoke(constrainScope: wc3) {
        applyConstraints(constrainScope)
    }
}
