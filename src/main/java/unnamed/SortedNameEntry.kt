/*
 * Holds a sorted position with an optional name and inline class.
 */
package unnamed

class SortedNameEntry(val sortedIndex: Int, val name: String? = null, val inlineClass: String? = null)
