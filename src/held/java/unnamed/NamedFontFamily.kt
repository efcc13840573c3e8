package unnamed

/**
 * A font family that includes a name field.
 */
class NamedFontFamily(private val name: String, private val fontFamily: String) : a1g(null) {
    fun getName(): String {
        return name
    }

    /**
     * Returns the font family string, not the name; getName returns the name.
     */
    override fun toString(): String {
        return fontFamily
    }
}
