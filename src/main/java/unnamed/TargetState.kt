/*
 * Holds two values of one type: an initial one and a target.
 */
package unnamed

data class TargetState<T>(val initial: T, val target: T)
