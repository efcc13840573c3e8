/*
 * Factory that creates a RippleNode for each interaction source. It has value-based equality, so
 * two factories with the same settings compare equal. A color producer, when given, takes
 * precedence over the fixed color.
 */
package unnamed

public class RippleIndication internal constructor(
    private val bounded: Boolean,
    private val radius: Dp,
    private val colorProducer: ColorProducer?,
    private val color: Color,
) : IndicationNodeFactory {
    /**
     * Public constructor that takes only a fixed color. The producer is null, so create wraps
     * color in a new ColorProducer.
     */
    public constructor(bounded: Boolean, radius: Dp, color: Color) :
        this(bounded, radius, null, color)

    override fun create(interactionSource: InteractionSource): DelegatableNode =
        RippleNode(interactionSource, bounded, radius, colorProducer ?: ColorProducer { color })

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleIndication) return false
        return bounded == other.bounded &&
            radius == other.radius &&
            colorProducer == other.colorProducer &&
            color == other.color
    }

    /**
     * Combines the same four fields as equals, in the usual 31-multiplier pattern, so equal
     * factories hash equally.
     */
    override fun hashCode(): Int {
        var result = bounded.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + (colorProducer?.hashCode() ?: 0)
        result = 31 * result + color.hashCode()
        return result
    }
}
