/*
 * Declares a scope that runs a block with a ScopeCheck receiver for a direction given as an Int,
 * and returns the block's result.
 */
package unnamed

public interface DirectionScope {
    public fun <T> runInDirection(direction: Int, block: ScopeCheck.() -> T): T

    public interface ScopeCheck {
        public fun isReady(): Boolean
    }

    @JvmInline
    public value class Direction private constructor(private val value: Int) {
        public companion object {
            public val Backward: Direction = Direction(1)
            public val Forward: Direction = Direction(2)
            public val Left: Direction = Direction(3)
            public val Right: Direction = Direction(4)
            public val Up: Direction = Direction(5)
            public val Down: Direction = Direction(6)
        }
    }
}
