package unnamed

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Reads the product barcodes (EAN-13, EAN-8, UPC) in the camera's frames and hands each code read
 * to [onScanResultFound]; frames without a code are skipped.
 */
class ScanAnalyzer(private val onScanResultFound: (String) -> Unit) : ImageAnalysis.Analyzer {
    private val reader = MultiFormatReader().apply {
        setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to listOf(
                    BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8,
                    BarcodeFormat.UPC_A,
                    BarcodeFormat.UPC_E,
                ),
            ),
        )
    }

    override fun analyze(image: ImageProxy) {
        try {
            // The first plane of the camera's YUV frames is the luminance the reader works on.
            val plane = image.planes[0]
            val buffer = plane.buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            val source = PlanarYUVLuminanceSource(
                bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false,
            )
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            onScanResultFound(result.text)
        } catch (e: NotFoundException) {
            // No barcode in this frame.
        } finally {
            reader.reset()
            image.close()
        }
    }
}
