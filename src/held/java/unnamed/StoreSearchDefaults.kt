/*
 * A singleton that inherits everything from DefaultsBase and declares no members of its own.
 */
package unnamed

object StoreSearchDefaults : DefaultsBase()
