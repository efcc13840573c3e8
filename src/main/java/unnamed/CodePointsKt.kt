/*
 * Exposes code-point helpers from java.lang.Character as Kotlin extensions on Int and
 * CharSequence.
 */
package unnamed

public fun Int.charCount(): Int = Character.charCount(this)

public fun CharSequence.codePointBefore(index: Int): Int = Character.codePointBefore(this, index)

public fun CharSequence.codePointAt(index: Int): Int = Character.codePointAt(this, index)
