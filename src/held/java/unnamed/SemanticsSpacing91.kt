/*
 * Calls ohe.C0 with the scope and 9.1f, not 91, each time it is invoked.
 */
package unnamed

object SemanticsSpacing91 : Function1<the, Unit> {
    fun applySemantics(semanticsScope: the) {
        ohe.C0(semanticsScope, 9.1f)
    }

    override fun invoke(semanticsScope: the) {
        applySemantics(semanticsScope)
    }
}
