/*
 * Declares a node that takes pointer events per pass and cancellations.
 */
package unnamed

internal interface PointerEventHandler : ModifierNodeOwner {
    fun onPointerEvent(pointerEvent: ItemListProvider, pass: PointerEventPass)
    fun onCancel()
}
