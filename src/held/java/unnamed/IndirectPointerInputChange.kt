/*
 * Records one pointer's state at the current and the previous event (time, position, pressed
 * state, pressure) together with a consumed flag. The id is set directly by the constructor, and
 * the init block copies every other parameter into its matching val, so all of them are fixed once
 * built. Only consumed can change: it starts false, consume() sets it to true, and nothing in the
 * class resets it.
 */
package unnamed

public class IndirectPointerInputChange(
    public val id: nxb,
    uptimeMillis: Long,
    position: s4b,
    pressed: Boolean,
    pressure: Float,
    previousUptimeMillis: Long,
    previousPosition: s4b,
    previousPressed: Boolean,
) {
    public val uptimeMillis: Long

    public val position: s4b

    public val pressed: Boolean

    public val pressure: Float

    public val previousUptimeMillis: Long

    public val previousPosition: s4b

    public val previousPressed: Boolean

    public var consumed: Boolean = false
        private set

    public fun consume() {
        consumed = true
    }

    override fun toString(): String =
        "IndirectPointerInputChange(" +
            "id=${(id)}, " +
            "uptimeMillis=$uptimeMillis, " +
            "position=$position, " +
            "pressed=$pressed, " +
            "pressure=$pressure, " +
            "previousUptimeMillis=$previousUptimeMillis, " +
            "previousPosition=$previousPosition, " +
            "previousPressed=$previousPressed, " +
            "isConsumed=$consumed)"

    /**
     * Each val declared above without an initializer must be definitely assigned here, so dropping
     * any of these lines is a compile error.
     */
    init {
        this.uptimeMillis = uptimeMillis
        this.position = position
        this.pressed = pressed
        this.pressure = pressure
        this.previousUptimeMillis = previousUptimeMillis
        this.previousPosition = previousPosition
        this.previousPressed = previousPressed
    }
}
