package unnamed

import android.graphics.Bitmap
import kotlinx.coroutines.flow.StateFlow

/** The signed-in customer's card barcode (Code 128 of the customer id), null when signed out. */
interface UserBarcodeManager {
    fun getBitmapFlow(): StateFlow<Bitmap?>
}
