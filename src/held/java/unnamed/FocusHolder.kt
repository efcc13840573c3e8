/*
 * Holds a single FocusItem so it can be treated as an ItemHolder.
 */
package unnamed

internal class FocusHolder(val focus: FocusItem) : ItemHolder
