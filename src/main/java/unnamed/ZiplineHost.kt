/*
 * Declares hostPrefix, an internal read-only string shared across the module.
 */
package unnamed

internal val hostPrefix = "zipline/host-"
