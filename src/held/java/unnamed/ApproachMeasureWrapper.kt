/*
 * Lets an approach node measure through a node coordinator: measure-scope calls are delegated to
 * the coordinator, measuredSize reports the size of the coordinator's lookahead result, and layout
 * builds a result whose placement block runs later in the coordinator's placement scope.
 */
package unnamed

import androidx.compose.ui.unit.IntSize

class ApproachMeasureWrapper(
    val coordinator: NodeCoordinator,
    modifierNode: ApproachNode
) : MeasureScope by coordinator, LookaheadLayoutScope {
    var approachNode: ApproachNode = modifierNode
    override val measuredSize: IntSize
        get() {
            // Requires a lookahead delegate, because the !! throws when the coordinator has none.
            val lookaheadResult = coordinator.lookaheadDelegate!!.measureResult
            return IntSize(lookaheadResult.width, lookaheadResult.height)
        }
    var isInPlacement = false
    override fun layout(
        width: Int,
        height: Int,
        alignmentLines: Map<AlignmentLine, Int>,
        rulers: (LabelStyleProvider.() -> Unit)?,
        placementBlock: ActionSource.ActionEvent.() -> Unit
    ): MeasureResult {
        // Any bit set in the top byte fails the check, so negative values and values above
        // 16777215 are rejected; for example, width 16777216 sets bit 24 and throws.
        if (!(height and (0xFF shl 24) == 0 && width and (0xFF shl 24) == 0)) {
            throwIllegalArgumentException(
                "Size($width x $height) is out of range. Each dimension must be between " +
                    "0 and 16777215."
            )
        }
        return object : MeasureResult {
            override val width: Int = width
            override val height: Int = height
            override val alignmentLines: Map<AlignmentLine, Int> = alignmentLines
            override val rulers: (LabelStyleProvider.() -> Unit)? = rulers
            override fun placeChildren() {
                coordinator.placementScope.placementBlock()
            }
        }
    }

    override val isLookingAhead: Boolean
        get() = false
}
