/*
 * Wraps a Typeface as a FontFamily. Equality, hash and string form all depend on that typeface
 * alone.
 */
package unnamed

class LoadedFontFamily protected constructor() : FontFamily(false) {
    /**
     * Must be set before equals, hashCode or toString run, or the lateinit access throws.
     */
    lateinit var typeface: Typeface

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false

        if (typeface != other.typeface) return false

        return true
    }

    override fun hashCode(): Int = typeface.hashCode()

    override fun toString(): String = "LoadedFontFamily(typeface=$typeface)"
}
