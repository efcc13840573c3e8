package unnamed

private val StandardBase64Alphabet: ByteArray =
    TextBytes.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes

private val UrlBase64Alphabet =
    TextBytes.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")

/**
 * Returns a Base64-encoded UTF-8 [String] of this [ByteArray].
 *
 * @return a Base64-encoded [String] of the [ByteArray] in UTF-8.
 */
fun ByteArray.encodeBase64(map: ByteArray = StandardBase64Alphabet): String {
    // end marks where the full 3-byte groups stop. For example, size 7 gives end 6 and an output
    // length of 12.
    val end = size - size % 3
    val out = ByteArray((size + 2) / 3 * 4)
    var i = 0
    var index = 0
    // Every full group of 3 input bytes becomes 4 output characters
    while (i < end) {
        val b0 = this[i++].toInt()
        val b1 = this[i++].toInt()
        val b2 = this[i++].toInt()
        // Each output character carries 6 bits, and masking with 0xff undoes the sign extension of
        // negative bytes.
        out[index++] = map[(b0 and 0xff) shr 2]
        out[index++] = map[((b0 and 0x03) shl 4) or ((b1 and 0xff) shr 4)]
        out[index++] = map[((b1 and 0x0f) shl 2) or ((b2 and 0xff) shr 6)]
        out[index++] = map[b2 and 0x3f]
    }
    // The 1 or 2 remaining bytes are padded with '='
    when (size - end) {
        1 -> {
            val b0 = this[i].toInt()
            out[index++] = map[(b0 and 0xff) shr 2]
            out[index++] = map[(b0 and 0x03) shl 4]
            out[index++] = '='.code.toByte()
            out[index] = '='.code.toByte()
        }
        2 -> {
            val b0 = this[i++].toInt()
            val b1 = this[i].toInt()
            out[index++] = map[(b0 and 0xff) shr 2]
            out[index++] = map[((b0 and 0x03) shl 4) or ((b1 and 0xff) shr 4)]
            out[index++] = map[(b1 and 0x0f) shl 2]
            out[index] = '='.code.toByte()
        }
    }
    return out.commonToUtf8String()
}
