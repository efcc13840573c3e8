/*
 * A single shared IndoorStateChangeListener instance that adds no members of its own.
 */
package unnamed

internal object DefaultIndoorListener : IndoorStateChangeListener
