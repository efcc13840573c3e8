/*
 * Declares one check, isAvailable, which implementing types answer with a Boolean.
 */
package unnamed

public interface Checkable {
    public fun isAvailable(): Boolean
}
