/*
 * Wraps a parameterless boolean test and provides a constant that always passes.
 */
package unnamed

fun interface Condition {
    companion object {
        @JvmField
        val AlwaysTrue = Condition { true }
    }

    fun test(): Boolean
}
