/*
 * Gives one class a fixed member scope: the function and property lists are built lazily through
 * the storage manager from the containing class. Lookups by name filter those lists. Classifier
 * lookup always returns null.
 */
package unnamed

internal class ContainingClassMembers(
    storageManager: xif,
    private val containingClass: fi2,
) : y3a() {
    init {
        containingClass.kind
        qi2.CLASS
    }

    private val functions: List<vwe> by
        storageManager.c {
            listOf(g(containingClass), h(containingClass))
        }

    private val properties: List<svc> by
        storageManager.c {
            listOfNotNull(f(containingClass))
        }

    override fun b(name: jla, location: gk9): Collection<svc> =
        properties.filterTo(d1f<svc>()) { it.name == name }

    override fun f(name: jla, location: gk9): Nothing? = null

    override
    /**
     * Both filters are ignored, so every function and property is returned.
     */
    fun e(kindFilter: tp4, nameFilter: (jla) -> Boolean): List<sd1> =
        functions + properties

    override fun c(name: jla, location: gk9): d1f<vwe> =
        functions.filterTo(d1f<vwe>()) { it.name == name }
}
