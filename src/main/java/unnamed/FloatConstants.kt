package unnamed

/**
 * Float constant one half, exactly representable in binary floating point.
 */
val HALF: Float = 0.5f
