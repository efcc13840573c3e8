/*
 * Clears a RenderNode's render effect by setting it to null.
 */
package unnamed

import android.graphics.RenderNode

object RenderNodeHelper {
    fun clearRenderEffect(renderNode: RenderNode, target: bid?) {
        renderNode.apply { setRenderEffect(null) }
    }
}
