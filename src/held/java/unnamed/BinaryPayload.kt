/*
 * Encodes the string to UTF-8 once. d() returns the byte count, and e() passes each byte, with 8,
 * to buffer.d.
 */
package unnamed

class BinaryPayload(data: String) : w1d(l1d.DEFAULT, data) {
    private val bytes = data.encodeToByteArray()

    override fun d(): Int {
        return bytes.size
    }

    override fun e(buffer: dz0) {
        for (i in bytes.indices) {
            buffer.d(bytes[i].toInt(), 8)
        }
    }
}
