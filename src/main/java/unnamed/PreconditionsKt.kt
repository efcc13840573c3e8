/*
 * Defines an inline require that throws IllegalArgumentException with the given message on every
 * call.
 */
package unnamed

inline fun require(message: String) {
    throw IllegalArgumentException(message)
}
