/*
 * Wraps throwing standard exceptions; the fail variants return Nothing, so the compiler treats
 * code after them as unreachable, unlike the Unit-returning throw variants.
 */
package unnamed

fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun failIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}

fun failIllegalState(message: String): Nothing = throw IllegalStateException(message)

fun throwIndexOutOfBounds(message: String) {
    throw IndexOutOfBoundsException(message)
}
