/*
 * Static null-safe text checks for Java callers. hasContent gives the same result as isNotBlank,
 * and notNullOrNotEmpty the same as isNotEmpty.
 */
package unnamed

object StringUtils {
    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun isNotBlank(value: CharSequence?): Boolean = !value.isNullOrBlank()

    @JvmStatic
    fun hasContent(value: CharSequence?): Boolean = !value.isNullOrBlank()

    @JvmStatic
    fun notNullOrNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()
}
