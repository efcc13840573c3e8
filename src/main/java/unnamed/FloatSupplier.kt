/*
 * Exposes an animated Float value as a primitive float through getFloat().
 */
package unnamed

public interface FloatSupplier : AnimatedValue<Float> {
    public fun getFloat(): Float
}
