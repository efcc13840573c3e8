/*
 * Hooks for the nested scroll and fling phases. Each defaults to a zero Offset or Velocity, so
 * implementers override only the phases they handle.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

interface NestedScrollHandler {
    fun preScroll(available: Offset, source: Int): Offset = Offset.Zero

    fun postScroll(consumed: Offset, available: Offset, source: Int): Offset = Offset.Zero

    suspend fun preFling(available: Velocity): Velocity = Velocity.Zero

    suspend fun postFling(consumed: Velocity, available: Velocity): Velocity = Velocity.Zero
}
