/*
 * Safe-casts to SpecificType and returns null for any other subtype.
 */
package unnamed

inline fun SpecificTypeBase.asSubtype(): SpecificType? {
    return (this as? SpecificType)
}
