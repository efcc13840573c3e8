package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts text on the clipboard; false when the clipboard could not be reached. */
object ClipboardHelper {
    fun copyToClipboard(context: Context, label: String, text: String): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        return runCatching { clipboard.setPrimaryClip(ClipData.newPlainText(label, text)) }.isSuccess
    }
}
