/*
 * Declares all eight three-bit patterns; each constant's ordinal equals its binary value.
 */
package unnamed

internal enum class BitPattern {
    PATTERN000,
    PATTERN001,
    PATTERN010,
    PATTERN011,
    PATTERN100,
    PATTERN101,
    PATTERN110,
    PATTERN111
}
