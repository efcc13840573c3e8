/*
 * Calls ohe.B0 with the scope and false each time it is invoked.
 */
package unnamed

object SemanticsDisabled : Function1<the, Unit> {
    fun applySemantics(semanticsScope: the) {
        ohe.B0(semanticsScope, false)
    }

    override fun invoke(semanticsScope: the) {
        applySemantics(semanticsScope)
    }
}
