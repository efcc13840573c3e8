/*
 * Writes one anchor constraint into a shared constraint object. Each binding keeps a key built
 * from its own index. applyAnchor stores under that key a four-element array: target id, target
 * anchor name, margin and gone margin.
 */
package unnamed

abstract class ConstraintAnchorBinding(
    val containerObject: ConstraintObject,
    index: Int
) : OtherSide {
    val key: String = ConstraintSetSolver.anchorName(index)

    final override fun applyAnchor(
        anchor: TextStyleTokens.Anchor,
        margin: Float,
        goneMargin: Float
    ) {
        val targetKey = ConstraintSetSolver.anchorName(anchor.index)
        val constraintArray: ConstraintContainer = ConstraintArray(CharArray(0))
        constraintArray.add(ConstraintString.from(anchor.id.toString()))
        constraintArray.add(ConstraintString.from(targetKey))
        constraintArray.add(ConstraintNumber(margin))
        constraintArray.add(ConstraintNumber(goneMargin))
        // A second call replaces the array stored under the same key.
        containerObject.put(key, constraintArray)
    }
}
