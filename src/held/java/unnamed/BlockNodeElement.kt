/*
 * Modifier element that builds a BlockNode from its lambda; on update it hands the node the new
 * lambda and calls update, and equality uses lambda identity.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class BlockNodeElement(
  val block: BlockScope.() -> Unit
) : ModifierNodeElement<BlockNode>() {

  override fun create(): BlockNode = BlockNode(block)

  override fun update(node: BlockNode) {
    node.block = block
    node.update()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BlockNodeElement) return false

    if (block !== other.block) return false

    return true
  }

  override fun hashCode(): Int {
    return block.hashCode()
  }
}
