/*
 * Wraps an Int in a value class with an empty companion object.
 */
package unnamed

@JvmInline
value class Mask(val mask: Int) {
    companion object
}
