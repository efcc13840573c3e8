/*
 * One-argument lambda that hands each received action event, together with the captured
 * measurables and idMap, to the measurer's placeChildren.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/**
 * All three fields are fixed at construction, so every invocation passes the same list and map.
 */
class ForwardingActionLambda(
  val measurer: ChildrenMeasurePolicy,
  val measurables: List<Any?>,
  val idMap: Map<Any?, Any?>
) : Lambda<Unit>(1), Function1<ActionSource.ActionEvent, Unit> {
  override fun invoke(action: ActionSource.ActionEvent) {
    onAction(action)
  }

  fun onAction(action: ActionSource.ActionEvent) {
    measurer.placeChildren(action, measurables, idMap)
  }
}
