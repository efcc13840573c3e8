package unnamed

import android.graphics.Canvas

/**
 * Contract for a drawable item with width, height, visibility and canvas drawing.
 */
public interface Painter {
    public val width: Int

    public val height: Int

    public val isVisible: Boolean

    public fun getSize(): Long

    public fun draw(canvas: Canvas): Unit
}
