/*
 * Lists supertypes for the containing cp6. The Function kind yields one ip6.E.a entry built with
 * false, SuspendFunction the same entry with true, and every other kind yields none.
 */
package unnamed

internal class FunctionClassSupertypes(
    storageManager: xif,
    containingClass: cp6
) : wu6(storageManager, containingClass) {

    override fun i(): List<fp6> = when ((l() as cp6).T0()) {
        dp6.Function -> listOf(ip6.E.a((l() as cp6), false))
        dp6.SuspendFunction -> listOf(
            ip6.E.a(
                (l() as cp6),
                true
            )
        )
        else -> emptyList()
    }
}
