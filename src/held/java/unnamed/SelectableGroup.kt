/*
 * Calls all with a predicate that is false for every element.
 */
package unnamed

public fun Modifier2.isSelectableGroup(): Boolean = all { false }
