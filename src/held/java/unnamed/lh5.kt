/*
 * Models a message-only value: the companion factory wraps a string in the nested subclass, which
 * turns it into an ERROR_CONSTANT_VALUE result and prints as that string.
 */
package unnamed

abstract class lh5 : sc3<kotlin.Unit>(kotlin.Unit) {
    companion object a {
        fun a(message: String): lh5 {
            return b(message)
        }
    }

    class b(message: String) : lh5() {
        @JvmField
        val c: String = message

        override fun a(module: lda): hh5 {
            return kh5.d(jh5.ERROR_CONSTANT_VALUE, c)
        }

        override fun toString(): String {
            return c
        }
    }

    /**
     * This type carries no usable value, so reading it always throws
     * UnsupportedOperationException.
     */
    override fun b(): kotlin.Unit {
        throw UnsupportedOperationException()
    }
}
