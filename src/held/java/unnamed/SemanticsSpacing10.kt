/*
 * Calls ohe.C0 with the scope and 10.0f each time it is invoked.
 */
package unnamed

object SemanticsSpacing10 : Function1<the, Unit> {
    fun applySemantics(semanticsScope: the) {
        ohe.C0(semanticsScope, 10.0f)
    }

    override fun invoke(semanticsScope: the) {
        applySemantics(semanticsScope)
    }
}
