/*
 * Holds one optional float that starts as null and is reset to null by clear.
 */
package unnamed

internal class NullableFloatHolder {
    var value: Float? = null

    fun clear() {
        value = null
    }
}
