/*
 * An internal singleton object that has no members and holds no state.
 */
package unnamed

internal object DefaultHolder
