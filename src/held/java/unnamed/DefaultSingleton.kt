/*
 * Declares one shared instance implementing Logger4, adding no members of its own.
 */
package unnamed

object DefaultSingleton : Logger4
