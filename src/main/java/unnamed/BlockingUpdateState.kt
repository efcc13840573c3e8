package unnamed

import android.graphics.Bitmap

/** The card under the update button: the customer's name, card number and card barcode. */
data class BlockingUpdateState(
    val title: String? = null,
    val message: String? = null,
    val bitmap: Bitmap? = null,
)
