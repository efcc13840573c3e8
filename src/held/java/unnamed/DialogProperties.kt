/*
 * Holds a dialog's display options as immutable values and compares instances by value. equals and
 * hashCode both use the same five properties and leave out windowTitle, so two instances that
 * differ only in title are equal and hash alike.
 */
package unnamed

class DialogProperties(
        val dismissOnBackPress: Boolean = true,
        val dismissOnClickOutside: Boolean = true,
        val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
        val usePlatformDefaultWidth: Boolean = true,
        val decorFitsSystemWindows: Boolean = true,
        val windowTitle: String = ""
) {
    /**
     * For callers that set only the three Boolean options; securePolicy is fixed at Inherit,
     * decorFitsSystemWindows at true, and windowTitle keeps its default.
     */
    constructor(
            dismissOnBackPress: Boolean = true,
            dismissOnClickOutside: Boolean = true,
            usePlatformDefaultWidth: Boolean = true
    ) : this(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            securePolicy = SecureFlagPolicy.Inherit,
            usePlatformDefaultWidth = usePlatformDefaultWidth,
            decorFitsSystemWindows = true
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogProperties) return false
        return this.dismissOnBackPress == other.dismissOnBackPress &&
                this.dismissOnClickOutside == other.dismissOnClickOutside &&
                this.securePolicy == other.securePolicy &&
                this.usePlatformDefaultWidth == other.usePlatformDefaultWidth &&
                // windowTitle is not compared.
                this.decorFitsSystemWindows == other.decorFitsSystemWindows
    }

    override fun hashCode(): Int {
        // Combines the fields that equals compares with the multiplier 31, which keeps the rule
        // that equal instances have equal hashes.
        var result = dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        result = 31 * result + decorFitsSystemWindows.hashCode()
        // windowTitle is not part of the hash.
        return result
    }
}
