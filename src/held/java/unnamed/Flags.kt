/*
 * Wraps a Long in an inline class whose private constructor limits instances to the four companion
 * constants, holding 0 to 3.
 */
package unnamed

@uh8
public inline class Flags private constructor(val value: Long) {
    public companion object {
        public val Zero: Flags = Flags(0)
        public val One: Flags = Flags(1)
        public val Two: Flags = Flags(2)
        public val Three: Flags = Flags(3)
    }
}
