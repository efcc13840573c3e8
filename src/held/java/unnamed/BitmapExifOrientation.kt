package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

/**
 * Utility class to extract EXIF flip/rotation data from images and apply the necessary transformations
 */
object BitmapExifOrientation {
    /**
     * A Paint object to draw to another Bitmap.
     */
    private val orientationPaint = Paint(3)

    /**
     * Gets the flip and rotation state of the image from the EXIF tag.
     *
     * @param strategy ExifStrategy is used to decide whether to parse an image.
     * @param source Contains the image data to read.
     * @return Exif flip/rotation data for the source image
     */
    fun readExifData(mimeType: String?, source: SourceBuffer, strategy: ExifStrategy): ExifData =
        if (strategy.shouldParse(mimeType, source)) {
            val exifParser = ExifParser(
                inputStream = ExifInputStream(source.peek().inputStream()),
            )
            ExifData(exifParser.rotation, exifParser.flipped)
        } else {
            ExifData.DEFAULT
        }

    /**
     * Apply the transformations associated with the provided [ExifData] to the bitmap and return
     * a new bitmap with those transformations applied.  May return the input bitmap if no
     * transformations are necessary.  The original bitmap will be recycled if it is no longer
     * required.
     *
     * @param inBitmap The bitmap whose EXIF data should be applied.
     * @param exifData The parsed EXIF flip/rotation data for the source image
     * @return The transformed bitmap
     */
    fun applyExifOrientation(inBitmap: Bitmap, exifData: ExifData): Bitmap {
        // Returns the same instance, not recycled, when nothing changes, so callers cannot rely on
        // getting a new bitmap.
        if (!exifData.flipped && !isRotated(exifData)) {
            // No rotation required.
            return inBitmap
        }

        val matrix = Matrix().apply {
            val xCenter = inBitmap.width / 2f
            val yCenter = inBitmap.height / 2f

            // The flip is applied before the rotation, both about the centre; mirroring then
            // rotating gives a different image from rotating then mirroring.
            if (exifData.flipped) {
                postScale(-1.0f, 1.0f, xCenter, yCenter)
            }
            if (isRotated(exifData)) {
                postRotate(exifData.rotation, xCenter, yCenter)
            }

            // Move the transformed bounds back to the origin
            val bounds = RectF(
                0f, 0f,
                inBitmap.width.toFloat(),
                inBitmap.height.toFloat(),
            )
            // Rotating a 400x300 bitmap 90 degrees about (200, 150) maps its bounds to left 50,
            // top -50, so the translate below is (-50, 50).
            mapRect(bounds)

            if (bounds.left != 0f || bounds.top != 0f) {
                val dx = -bounds.left
                val dy = -bounds.top
                postTranslate(dx, dy)
            }
        }

        // When isTransposed is true the output swaps dimensions, so 400x300 becomes 300x400 to fit
        // the rotated bounds.
        val result: Bitmap = if (isTransposed(exifData)) {
            Bitmap.createBitmap(inBitmap.height, inBitmap.width, BitmapConfigs.config(inBitmap))
        } else {
            Bitmap.createBitmap(inBitmap.width, inBitmap.height, BitmapConfigs.config(inBitmap))
        }

        // inBitmap is recycled right after this draw, so callers must not use it once a new bitmap
        // is returned.
        Canvas(result).drawBitmap(inBitmap, matrix, orientationPaint)

        // Bitmap is no longer required
        inBitmap.recycle()

        return result
    }
}
