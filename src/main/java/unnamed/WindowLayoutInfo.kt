/*
 * Holds a window's display features with value equality: equals and hashCode use only the list, so
 * equal lists mean equal instances.
 */
package unnamed

import androidx.window.layout.DisplayFeature

/** Holds the display features of a window. */
public class WindowLayoutInfo public constructor(
    public val displayFeatures: List<DisplayFeature>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is WindowLayoutInfo) {
            displayFeatures == other.displayFeatures
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return displayFeatures.hashCode()
    }

    /**
     * With features a and b this yields "WindowLayoutInfo{ DisplayFeatures[a, b] }".
     */
    override fun toString(): String {
        return displayFeatures.joinToString(", ", "WindowLayoutInfo{ DisplayFeatures[", "] }")
    }
}
