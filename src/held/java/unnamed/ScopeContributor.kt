/*
 * Declares lookups of contributed variables and functions by name, along with their name sets. The
 * companion holds a filter that accepts every name, and EmptyScope reports no names.
 */
package unnamed

interface ScopeContributor : cld {
    fun getContributedVariables(name: jla, location: gk9): Collection<vwe>
    fun getContributedFunctions(name: jla, location: gk9): Collection<svc>
    fun getFunctionNames(): Set<jla>
    fun getVariableNames(): Set<jla>
    /**
     * The result is nullable, so an implementer may report no classifier name set at all.
     */
    fun getClassifierNames(): Set<jla>?

    companion object {
        private val allNameFilter: Function1<jla, Boolean> = { true }
        fun getAllNameFilter(): Function1<jla, Boolean> = allNameFilter
    }

    object EmptyScope : y3a() {
        override fun getFunctionNames(): Set<jla> = emptySet()
        override fun getVariableNames(): Set<jla> = emptySet()
        override fun getClassifierNames(): Set<jla> = emptySet()
    }
}
