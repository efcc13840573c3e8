/*
 * Holds dialog behaviour flags and compares instances by value. Only the two dismiss flags come
 * from the constructor; securePolicy and both platform-default sizes have the same value in every
 * instance.
 */
package unnamed

class DialogProperties2(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
) {

    val securePolicy = SecureFlagPolicy.Inherit

    val usePlatformDefaultHeight: Boolean? = null

    val usePlatformDefaultWidth: Boolean? = null

    /**
     * Compares all five properties, but three are constant, so two instances differ only when a
     * dismiss flag differs.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogProperties2) return false

        if (securePolicy != other.securePolicy) return false
        if (usePlatformDefaultWidth != other.usePlatformDefaultWidth) return false
        if (usePlatformDefaultHeight != other.usePlatformDefaultHeight) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false

        return true
    }

    /**
     * Folds the fields together with the usual 31 multiplier, and a null size counts as 0, so
     * instances that are equal under equals get the same hash.
     */
    final override fun hashCode(): Int {
        var result = securePolicy.hashCode()
        result = 31 * result + dismissOnBackPress.hashCode()
        result = 31 * result + (usePlatformDefaultWidth?.hashCode() ?: 0)
        result = 31 * result + (usePlatformDefaultHeight?.hashCode() ?: 0)
        result = 31 * result + dismissOnClickOutside.hashCode()
        return result
    }
}
