/*
 * Defines press interactions: a Press carries a packed position, and Down and Up each wrap one
 * Press.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction

interface PressInteraction : Interaction {
    class Down(val press: Press) : PressInteraction
    class Up(val press: Press) : PressInteraction
    class Press(val pressPosition: PackedOffset) : PressInteraction
}
