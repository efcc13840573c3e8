/*
 * Declares a top-level, read-only label string holding the word Morph.
 */
package unnamed

val morphLabel: String = "Morph"
