/*
 * Holds mutable page data and compares by value on pages and state, but by identity on the
 * onMessage callback.
 */
package unnamed

class PageState {
    /**
     * Must be assigned before hashCode or comparison with another PageState, since reading an
     * unset lateinit throws.
     */
    lateinit var pages: List<PageItem>
    var state: Bounds? = null
    var onMessage: ((String) -> Unit)? = null

    companion object {
        @JvmField
        val SENTINEL: Any = Companion
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageState) return false

        if (pages != other.pages) return false
        if (state != other.state) return false
        if (onMessage !== other.onMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pages.hashCode()
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (onMessage?.hashCode() ?: 0)
        return result
    }
}
