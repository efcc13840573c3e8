/*
 * Abstract base with a nullable parent, a label, and priority defaulting to Int.MAX_VALUE.
 */
package unnamed

abstract class LabeledItem : aa5 {
    var parent: bgg? = null
    var label: String = ""
    var priority: Int = Int.MAX_VALUE

}
