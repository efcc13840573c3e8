package unnamed

// Masks over a long that holds a 10-bit field at bit 50 and two 25-bit fields at bits 25 and 0.

/** Clears the 10-bit field at bit 50. */
val HIGH_BITS_CLEAR: Long = (1023L shl 50).inv()

/** Clears the 25-bit field at bit 25. */
val LOW_BITS_CLEAR: Long = -1L xor (33554431L shl 25)

/** Both 25-bit fields fully set, the 10-bit field zero. */
val AllBits: Long = 33554431L or ((minOf(0, 1023).toLong() shl 50) or (33554431L shl 25))
