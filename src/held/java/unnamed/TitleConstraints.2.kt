/*
 * Links three scope anchors to anchors of a single reference, two with no offset and the third
 * with an mz4.s(54) offset; invoke forwards to applyConstraints.
 */
package unnamed

class TitleConstraints(
    val reference: xc3
) : Function1<wc3, Unit> {
    
    fun applyConstraints(constrainScope: wc3) {
        hih.b(constrainScope.j(), reference.d(), 0.0f, 0.0f, 6, null)
        hih.b(constrainScope.h(), reference.c(), 0.0f, 0.0f, 6, null)
        zf7.a(constrainScope.f(), reference.b(), mz4.s(54), 0.0f, 4, null)
    }
    
    override fun invoke(constrainScope: wc3) {
        applyConstraints(constrainScope)
    }
}
