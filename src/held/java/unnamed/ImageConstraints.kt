package unnamed

class ImageConstraints(
    val reference: xc3
) : Function1<wc3, Unit> {
    
    /**
     * The first link uses the scope's own i() anchor and the second uses reference, both without
     * margin.
     */
    fun applyConstraints(constrainScope: wc3) {
        hih.b(constrainScope.h(), constrainScope.i().c(), 0.0f, 0.0f, 6, null)
        zf7.a(constrainScope.f(), reference.b(), 0.0f, 0.0f, 6, null)
    }
    
    override fun invoke(constrainScope: wc3) {
        applyConstraints(constrainScope)
    }
}
