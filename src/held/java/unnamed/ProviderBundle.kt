/*
 * Extends BaseBundle with three getters, one for each part type.
 */
package unnamed

interface ProviderBundle : BaseBundle {
    fun provideFirst(): PrimaryPart
    fun provideSecond(): SecondaryPart
    fun provideThird(): TertiaryPart
}
