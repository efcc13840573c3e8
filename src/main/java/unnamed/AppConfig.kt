/*
 * Holds one process-wide mutable flag, enabled, which starts as true.
 */
package unnamed

object AppConfig {
    var enabled = true
}
