package unnamed

/**
 * Element that creates and updates a FractionalSizeModifier; widthState and heightState default to
 * null when not passed.
 */
private class FractionSizeElement(
    val fraction: Float,
    val widthState: AnimatedValue<Int>? = null,
    val heightState: AnimatedValue<Int>? = null,
    val inspectorName: String
) : ModifierNodeElement<FractionalSizeModifier>() {

    override fun create(): FractionalSizeModifier {
        // Create the node from this element's fraction and size states.
        return FractionalSizeModifier(fraction, widthState, heightState)
    }

    // Copies this element's values onto an existing node.
    override fun update(node: FractionalSizeModifier) {
        node.fraction = fraction
        node.widthState = widthState
        node.heightState = heightState
    }

    override fun equals(other: Any?): Boolean {
        // inspectorName is not part of equality.
        if (this === other) return true
        if (other !is FractionSizeElement) return false
        return fraction == other.fraction
                && widthState == other.widthState
                && heightState == other.heightState
    }

    /**
     * Hashes exactly the fields equals compares, so equal elements always share a hash code.
     */
    override fun hashCode(): Int {
        var result = widthState?.hashCode() ?: 0
        result = 31 * result + (heightState?.hashCode() ?: 0)
        result = 31 * result + fraction.hashCode()
        return result
    }
}
