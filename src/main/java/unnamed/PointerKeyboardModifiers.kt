/*
 * Wraps one packed Int that only the private constructor can set.
 */
package unnamed

@JvmInline
internal value class PointerKeyboardModifiers private constructor(private val packedValue: Int) {
    override fun toString(): String = "PointerKeyboardModifiers(packedValue=$packedValue)"
}
