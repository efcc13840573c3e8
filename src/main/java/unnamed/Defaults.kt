/*
 * An empty sealed base class. Its direct subclasses must be in the same module and package.
 */
package unnamed

sealed class Defaults
