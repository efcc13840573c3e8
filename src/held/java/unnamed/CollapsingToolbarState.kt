/*
 * Holds a collapsing toolbar's offsets: a height offset clamped between heightOffsetLimit and 0,
 * and a separate unclamped content offset. Both live in holders made by f7c.a, read with a() and
 * written with t(). The fractions are recomputed from these on every read, and Saver stores the
 * limit and both offsets so the state can be rebuilt.
 */
package unnamed

class CollapsingToolbarState(
    initialHeightOffsetLimit: Float,
    initialHeightOffset: Float,
    initialContentOffset: Float,
) {

    /**
     * Must stay at or below 0, since setHeightOffset calls coerceIn(heightOffsetLimit, 0f), which
     * throws IllegalArgumentException when the minimum exceeds 0.
     */
    var heightOffsetLimit: Float = initialHeightOffsetLimit

    private val contentOffset: mia = f7c.a(initialContentOffset)

    private var heightOffset: mia = f7c.a(initialHeightOffset)

    /**
     * The toolbar's current height offset, kept between [heightOffsetLimit] and `0.0`.
     */
    val heightOffsetValue: Float
        get() = heightOffset.a()

    /**
     * The fraction of how collapsed the toolbar is, this value ranges from 0 (fully expanded) to 1
     * (completely collapsed).
     */
    val collapsedFraction: Float
        get() =
            if (heightOffsetLimit != 0f) {
                // Example with limit -100: a content offset of -50 gives -50, divided by -100 is
                // 0.5, so the result is 0.5. A content offset of 0 or above gives 0, and -100 or
                // below gives 1.
                1 - (heightOffsetLimit - contentOffsetValue).coerceIn(heightOffsetLimit, 0f) / heightOffsetLimit
            } else {
                0f
            }

    /**
     * The value of the content offset.
     */
    val contentOffsetValue: Float
        get() = contentOffset.a()

    val offsetFraction: Float
        get() {
            return if (heightOffsetLimit != 0f) {
                // Example: a height offset of -25 with limit -100 gives 0.25.
                heightOffset.a() / heightOffsetLimit
            } else {
                0f
            }
        }

    fun setHeightOffset(newOffset: Float): Unit = heightOffset.t(
            newOffset.coerceIn(heightOffsetLimit, 0f)
        )

    fun setContentOffset(offset: Float) = contentOffset.t(offset)


    companion object {
        // Restore reads the same three indices that save writes, in order: limit, height offset,
        // content offset. It casts through Number so any stored numeric type comes back as Float.
        val Saver: nyd<CollapsingToolbarState, *> =
            xb9.b(
                { it: ryd, state: CollapsingToolbarState ->
                    listOf(
                        state.heightOffsetLimit,
                        state.heightOffsetValue,
                        state.contentOffsetValue,
                    )
                },
                { list: List<Any> ->
                    CollapsingToolbarState(
                        (list[0] as Number).toFloat(),
                        (list[1] as Number).toFloat(),
                        (list[2] as Number).toFloat(),
                    )
                },
            )
    }
}
