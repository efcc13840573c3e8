/*
 * Computes one popup menu coordinate as the sum of the anchor's g() value, the anchor alignment
 * result, the negated menu alignment result and a direction-dependent offset.
 */
package unnamed

internal data class HorizontalMenuPositioner(
    val menuAlignment: xl.b,
    val anchorAlignment: xl.b,
    val offset: Int,
) : PopupPositioner {
    override fun calculatePosition(
        anchorBounds: f08,
        windowSize: Long,
        menuWidth: Int,
        layoutDirection: iu8
    ): Int {
        val anchorAlignmentY = anchorAlignment.a(0, anchorBounds.k(), layoutDirection)
        val menuAlignmentY = -menuAlignment.a(0, menuWidth, layoutDirection)
        // In any direction other than Ltr the offset flips sign, so offset 8 adds -8.
        val offset = if (layoutDirection == iu8.Ltr) offset else -offset

        return anchorBounds.g() + anchorAlignmentY + menuAlignmentY + offset
    }

    override fun toString(): String =
        "Horizontal(menuAlignment=$menuAlignment, anchorAlignment=$anchorAlignment, offset=$offset)"
}
