/*
 * Builds Compose layout nodes directly with ReusableComposeNode. MultiMeasureLayout emits one
 * LayoutNode that carries the given measure policy, materialized modifier, composition locals and
 * composite key hash, and it hosts the content inside that node. combineAsVirtualLayouts turns a
 * list of composables into a single composable, which wraps each item in its own virtual node
 * tagged only with a key hash.
 */
package unnamed

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

@ap4
@Composable
fun MultiMeasureLayout(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
  measurePolicy: MeasurePolicy,
) {
  val compositeKeyHash = currentCompositeKeyHash.hashCode()
  // The modifier is materialized against the current composer before the node is emitted, so the
  // update block receives a modifier that is already resolved.
  val materialized = currentComposer.materialize(modifier)
  val localMap = currentComposer.currentCompositionLocalMap
  ReusableComposeNode<LayoutNode, Applier<Any>>(
    factory = LayoutNode.Constructor,
    update = {
      set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
      set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
      init { P1(true) }
      g(ComposeUiNode.Companion.a())
      set(materialized, ComposeUiNode.SetModifier)
      set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
    },
    content = content,
  )
}

internal fun combineAsVirtualLayouts(
  content: List<@Composable () -> Unit>
): @Composable () -> Unit =
  @Composable {
    repeat(content.size) { index ->
      val item = content[index]
      val compositeKeyHash = currentCompositeKeyHashCode.hashCode()
      ReusableComposeNode<ComposeUiNode, Applier<Any>>(
        factory = ComposeUiNode.VirtualConstructor,
        update = {
          set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        },
        content = item,
      )
    }
  }
