/*
 * Picks an item's height when vertical, otherwise its width.
 */
package unnamed

internal fun SizedItem.mainAxisSize(orientation: Orientation2): Int {
  return if (orientation == Orientation2.Vertical) {
    height()
  } else {
    width()
  }
}
