/*
 * Marks a ModifierNodeOwner that applies values to a FocusProperties instance passed to it.
 */
package unnamed

internal interface FocusPropertiesModifier : ModifierNodeOwner {
    fun applyFocusProperties(focusProperties: FocusProperties)
}
