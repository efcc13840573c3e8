/*
 * Calls ohe.C0 with the scope and 1.0f each time it is invoked.
 */
package unnamed

object SemanticsSpacing1 : Function1<the, Unit> {
    fun applySemantics(semanticsScope: the) {
        ohe.C0(semanticsScope, 1.0f)
    }

    override fun invoke(semanticsScope: the) {
        applySemantics(semanticsScope)
    }
}
