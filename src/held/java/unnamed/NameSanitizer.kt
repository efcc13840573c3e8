/*
 * Replaces each character that is not a letter or digit with an underscore, and builds indexed
 * context-receiver identifiers.
 */
package unnamed

object NameSanitizer {
    @JvmField
    val nonAlphanumericRegex = "[^\\p{L}\\p{Digit}]".toRegex()

    @JvmStatic
    fun sanitize(name: String): String = name.replace(nonAlphanumericRegex, "_")

    @JvmStatic
    fun contextReceiverIdentifier(index: Int): Name {
        return Name.identifier("_context_receiver_$index")
    }
}
