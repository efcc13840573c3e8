/*
 * Keeps a barcode bitmap in step with the customer: each change of customer id re-encodes it, and
 * the result is held in a state flow started eagerly in the given scope. Callers only read that
 * flow.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class UserBarcodeManagerImpl(
    private val context: Context,
    private val customerRepository: CustomerRepository,
    externalScope: CoroutineScope
) : UserBarcodeManager {

    /**
     * Because of distinctUntilChanged, an id seen again, such as after a customer refresh with the
     * same id, does not redraw the bitmap; a null or blank id gives null.
     */
    private val bitmapFlow: StateFlow<Bitmap?> = customerRepository.customerState
        .map { it?.id }
        .distinctUntilChanged()
        .map { id -> id?.takeIf { it.isNotBlank() }?.let { encode(it) } }
        .stateIn(externalScope, SharingStarted.Eagerly, null)

    override fun getBitmapFlow(): StateFlow<Bitmap?> = bitmapFlow

    /** The barcode spans the screen's width and a quarter of it in height, black bars on white. */
    private fun encode(value: String): Bitmap {
        val width = context.resources.displayMetrics.widthPixels.coerceAtLeast(1)
        val height = (width / 4).coerceAtLeast(1)
        val matrix = Code128Writer().encode(value, BarcodeFormat.CODE_128, width, height)
        // Pixels are filled row by row: index i maps to column i % width and row i / width, e.g.
        // with width 1080, i = 1081 is column 1, row 1.
        val pixels = IntArray(width * height) { i -> if (matrix.get(i % width, i / width)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
