/*
 * Singleton zi8 where A returns null for any index, while D, f, y and z always throw bq8 through
 * one shared helper, so A is the only override that returns normally.
 */
package unnamed

internal object LocalDeclarationContainer : zi8() {
    override fun A(index: Int): svc? = null

    override fun D(name: jla): Collection<svc> =
        unsupportedLocalIntrospection()

    override fun f(): Class<*> =
        unsupportedLocalIntrospection()

    override fun y(): Collection<ze3> =
        unsupportedLocalIntrospection()

    override fun z(name: jla): Collection<fp6> =
        unsupportedLocalIntrospection()

    /**
     * Returns Nothing, so each override can use this call as its body whatever its declared return
     * type.
     */
    fun unsupportedLocalIntrospection(): Nothing {
        throw bq8(
            "Introspecting local functions, " +
                    "lambdas, anonymous functions, " +
                    "local variables and typealiases is not yet " +
                    "fully supported in Kotlin reflection"
        )
    }
}
