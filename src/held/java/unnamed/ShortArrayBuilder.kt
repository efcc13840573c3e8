/*
 * Accumulates shorts in a growable buffer whose first size entries hold the data, and returns a
 * copy trimmed to that size.
 */
package unnamed

internal class ShortArrayBuilder(bufferWithData: ShortArray) : ArrayBuilder<ShortArray>() {
    private var buffer: ShortArray = bufferWithData
    override var size: Int = bufferWithData.size
        set(value) {
            field = value
        }

    init {
        // Reserve room for at least 10 elements up front
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to at least double the old length, so a 10-slot buffer that needs 11 becomes
            // 20 slots; copyOf fills the new slots with zeros.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    fun add(c: Short) {
        ensureCapacity()
        buffer[size++] = c
    }

    override fun toArray(): ShortArray {
        return buffer.copyOf(size)
    }
}
