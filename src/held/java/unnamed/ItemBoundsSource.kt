/*
 * Gives access to a list state, its items and a stream of Rect-holding values.
 */
package unnamed

import android.graphics.Rect

interface ItemBoundsSource {
    val state: ListState
    val items: List<ListItem>
    val boundsFlow: ValueStream<MutableBooleanState<Rect>>
}
