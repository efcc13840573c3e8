/*
 * Implements GraphicsCanvas so that every clip, transform, state or drawing call throws
 * UnsupportedOperationException. Any code that draws through it fails at once rather than being
 * ignored. As a Kotlin object it is one shared instance with no state, so any caller can hand it
 * out freely.
 */
package unnamed

/**
 * Canvas on which every drawing operation is unsupported.
 */
object UnsupportedCanvas : GraphicsCanvas {

    /**
     * Clipping fails too, so a caller cannot even narrow the drawing area before it draws.
     */
    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun translate(dx: Float, dy: Float) {
        throw UnsupportedOperationException()
    }

    override fun clipPath(path: CanvasPath, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun scale(sx: Float, sy: Float) {
        throw UnsupportedOperationException()
    }

    override fun drawImageRect(
        image: CanvasBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paint: CanvasPaint
    ) {
        throw UnsupportedOperationException()
    }

    override fun drawArc(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        paint: CanvasPaint
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * save throws before it pushes anything, and restore throws as well, so pairing them has no
     * effect.
     */
    override fun save() {
        throw UnsupportedOperationException()
    }

    override fun drawImage(image: CanvasBitmap, topLeftOffset: Long, paint: CanvasPaint) {
        throw UnsupportedOperationException()
    }

    override fun restore() {
        throw UnsupportedOperationException()
    }

    override fun drawLine(p1: Long, p2: Long, paint: CanvasPaint) {
        throw UnsupportedOperationException()
    }

    override fun drawRoundRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float,
        paint: CanvasPaint
    ) {
        throw UnsupportedOperationException()
    }

    override fun drawPath(path: CanvasPath, paint: CanvasPaint) {
        throw UnsupportedOperationException()
    }

    override fun rotate(degrees: Float) {
        throw UnsupportedOperationException()
    }

    /**
     * Turning Z on or off throws just as drawing calls do, so neither mode switch is accepted.
     */
    override fun enableZ() {
        throw UnsupportedOperationException()
    }

    override fun disableZ() {
        throw UnsupportedOperationException()
    }

    /**
     * The matrix array is never read, because the call throws before it touches it.
     */
    override fun concat(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    /**
     * Saving a layer fails for any bounds and paint, even empty ones.
     */
    override fun saveLayer(bounds: CanvasRect, paint: CanvasPaint) {
        throw UnsupportedOperationException()
    }

    override fun drawCircle(center: Long, radius: Float, paint: CanvasPaint) {
        throw UnsupportedOperationException()
    }

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: CanvasPaint) {
        throw UnsupportedOperationException()
    }
}
