/*
 * Supplies default values and, as a ModifierScope extension, builds a Coordinates2.
 */
package unnamed

internal interface ModifierProvider {

    fun provideDefaults() : ProviderDefaults

    fun ModifierScope.createModifier() : Coordinates2
}
