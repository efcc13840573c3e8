/*
 * A modifier node that holds a box child's alignment and match-parent-size flag, and modify
 * returns the node unchanged.
 */
package unnamed

import androidx.compose.ui.Modifier

class BoxAlignmentNode(
    var alignment: ContentAlignment,
    var matchParentSize: Boolean
) : Modifier.Node(), ComposeScope {

    override fun modify(
        density: DensityScope,
        parentData: Any?,
    ): BoxAlignmentNode {
        return this
    }

}
