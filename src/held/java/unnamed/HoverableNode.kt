/*
 * Reports hover state to an InteractionSource as paired enter and exit interactions. Main-pass
 * enter and exit pointer events launch the suspending emits in the scope from s2(). C1, D2 and
 * source swaps use a non-suspending reset instead. The enterInteraction field links these paths.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

class HoverableNode(
    private var interactionSource: InteractionSource
) : Modifier.c(), PointerInputNode {

    /**
     * Non-null only while an emitted enter has no matching exit yet; each exit wraps this value.
     */
    private var enterInteraction: HoverEnterInteraction? = null


    override fun C1() = resetHoverState()


    override fun D2() = resetHoverState()


    suspend fun emitEnter() {
        // A repeated enter event emits nothing until an exit clears the field.
        if (enterInteraction == null) {
            val interaction = HoverEnterInteraction()
            interactionSource.emit(interaction)
            enterInteraction = interaction
        }
    }


    suspend fun emitExit() {
        enterInteraction?.let { oldValue ->
            val interaction = HoverExitInteraction(oldValue)
            interactionSource.emit(interaction)
            enterInteraction = null
        }
    }


    private fun resetHoverState() {
        enterInteraction?.let { oldValue ->
            val interaction = HoverExitInteraction(oldValue)
            // tryEmit does not suspend, so this runs from plain callbacks; its result is ignored
            // and the state clears regardless.
            interactionSource.tryEmit(interaction)
            enterInteraction = null
        }
    }


    fun updateInteractionSource(interactionSource: InteractionSource) {
        if (this.interactionSource != interactionSource) {
            // Resetting first sends any pending exit to the old source, so the new source never
            // gets an exit without its enter.
            resetHoverState()
            this.interactionSource = interactionSource
        }
    }

    override fun onPointerEvent(
        pointerEvent: DragEvent2,
        pass: PointerPass,
        bounds: Long
    ) {
        // Hover events only need to consider the main pass.
        if (pass == PointerPass.Main) {
            val type = pointerEvent.eventType()
            when {
                // Interaction start
                type == ModifierNodeKind.enter() -> s2().launch {
                    emitEnter()
                }
                // Interaction end
                type == ModifierNodeKind.exit() -> s2().launch {
                    emitExit()
                }
            }
        }
    }
}
