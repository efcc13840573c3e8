/*
 * Exposes a top-level flag whose getter returns true on every read.
 */
package unnamed

val isEnabled: Boolean
    get() {
        return true
    }
