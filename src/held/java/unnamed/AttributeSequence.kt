/*
 * Gathers name-value pairs in insertion order and exposes them as a Sequence that can be iterated
 * again.
 */
package unnamed

internal class AttributeSequence : Sequence<NameValuePair> {
    val attributes = mutableListOf<NameValuePair>()

    fun addAttribute(name: String, value: Any?) {
        attributes.add(NameValuePair(name, value))
    }

    override fun iterator(): Iterator<NameValuePair> = attributes.iterator()
}
