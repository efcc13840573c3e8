package unnamed

/**
 * Style configuration for a stroke drawing.
 *
 * @property width stroke line thickness, default is 0.0f
 * @property miter miter limit, default is 4.0f
 * @property cap treatment of the ends of line segments
 * @property join style for when multiple line segments meet
 * @property pathEffect effect to apply on the stroke
 */
class Stroke(
    val width: Float = 0.0f,
    val miter: Float = 4.0f,
    val cap: arf = DefaultCap,
    val join: crf = DefaultJoin,
    val pathEffect: wmb? = null
) : e25() {

    /**
     * Equality is by value across all five properties. Two strokes built with the same settings
     * are equal even when they are distinct instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false

        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false

        return true
    }

    /**
     * This must use the same fields as equals so that equal strokes hash equally. A null
     * pathEffect contributes 0.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Stroke(width=$width, miter=$miter, cap=$cap, join=$join, pathEffect=$pathEffect)"

    companion object {
        /**
         * Default cap setting
         */
        val DefaultCap: arf = arf.a.a()

        /**
         * Default join setting
         */
        val DefaultJoin: crf = crf.a.b()
    }
}
