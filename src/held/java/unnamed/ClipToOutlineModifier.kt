/*
 * Modifier element holding a mutable clip flag, compared by value as a data class.
 */
package unnamed

data class ClipToOutlineModifier (
    var clip: Boolean
) : Modifier2.Element
