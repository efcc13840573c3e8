/*
 * A singleton Logger4 that declares no members of its own.
 */
package unnamed

public object DefaultLogger2 : Logger4
