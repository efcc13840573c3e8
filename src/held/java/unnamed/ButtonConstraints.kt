package unnamed

class ButtonConstraints(
    val reference: xc3
) : Function1<wc3, Unit> {
    
    /**
     * Only the first link carries a margin, mz4.s(16), and t is applied after all three links.
     */
    fun applyConstraints(constrainScope: wc3) {
        hih.b(constrainScope.j(), reference.c(), mz4.s(16), 0.0f, 4, null)
        zf7.a(constrainScope.k(), constrainScope.i().e(), 0.0f, 0.0f, 6, null)
        hih.b(constrainScope.h(), constrainScope.i().c(), 0.0f, 0.0f, 6, null)
        constrainScope.t(eu4.a.a())
    }
    
    override fun invoke(constrainScope: wc3) {
        applyConstraints(constrainScope)
    }
}
