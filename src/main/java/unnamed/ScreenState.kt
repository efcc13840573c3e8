/*
 * Sealed set of nine singleton screen states, so a when over ScreenState can be exhaustive.
 */
package unnamed

sealed class ScreenState {
    object Alpha : ScreenState()
    object Beta : ScreenState()
    object Gamma : ScreenState()
    object Delta : ScreenState()
    object Epsilon : ScreenState()
    object Zeta : ScreenState()
    object Eta : ScreenState()
    object Theta : ScreenState()
    object Iota : ScreenState()
}
