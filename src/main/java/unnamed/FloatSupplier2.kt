/*
 * Single-method interface whose instances are called directly to produce a Float.
 */
package unnamed

fun interface FloatSupplier2 {
    operator fun invoke(): Float
}
