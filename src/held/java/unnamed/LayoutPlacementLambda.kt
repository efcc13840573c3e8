/*
 * Captures a measurer, a child list and a placements map, and on invoke passes all three with the
 * placement scope to measurer.h.
 */
package unnamed

class LayoutPlacementLambda(
    val measurer: yz9,
    val measurables: List<*>,
    val placementsMap: Map<*, *>
) : ls8<Unit>(1), Function1<sqb.a, Unit> {
    
    fun placeChildren(placementScope: sqb.a) {
        measurer.h(placementScope, measurables, placementsMap)
    }
    
    override fun invoke(placementScope: sqb.a) {
        placeChildren(placementScope)
    }
}
