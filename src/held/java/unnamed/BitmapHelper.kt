/*
 * Wraps Bitmap.createBitmap, converting the integer config code and the ColorSpaceModel into
 * Android types before creating the bitmap.
 */
package unnamed

import android.graphics.Bitmap

object BitmapHelper {
    @JvmStatic
    fun createBitmap(width: Int, height: Int, bitmapConfig: Int, hasAlpha: Boolean, colorSpace: ColorSpaceModel): Bitmap {
        return Bitmap.createBitmap(null, width, height, AndroidBitmapUtils.toBitmapConfig(bitmapConfig), hasAlpha, ColorSpaceConverter.toAndroidColorSpace(colorSpace))
    }
}
