package unnamed

/**
 * Modifier element holding an action and its ripple override.
 */
class ActionModifier(val action: rb, val rippleOverride: Int = 0) : gv6.b {
    /**
     * Written by hand because this is a plain class, not a data class.
     */
    override fun toString(): String = "ActionModifier(action=$action, rippleOverride=$rippleOverride)"
}
