/*
 * Function object that adds a solid color background to a modifier, for (Modifier, Color) ->
 * Modifier slots.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object BackgroundColorModifier : (Modifier, Color) -> Modifier {

    override fun invoke(modifier: Modifier, color: Color): Modifier {
        return modifier.background(color)
    }

}
