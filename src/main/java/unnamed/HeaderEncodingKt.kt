/*
 * Re-decodes one okhttp header value as UTF-8, treating its characters as Latin-1 decoded bytes.
 */
package unnamed

import java.nio.charset.StandardCharsets
import okhttp3.Headers

internal fun Headers.fixHeaderEncoding(headerName: String): String? {
    val headerValue = this[headerName] ?: return null
    return try {
        val bytes = headerValue.toByteArray(StandardCharsets.ISO_8859_1)
        String(bytes, StandardCharsets.UTF_8)
    } catch (e: Exception) {
        Logger.d(e, "Failed to fix header encoding for: %s", headerName)
        // On failure the original value is returned unchanged.
        headerValue
    }
}
