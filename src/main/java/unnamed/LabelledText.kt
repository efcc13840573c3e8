/*
 * Describes something that exposes a read-only label string together with a read-only text string.
 */
package unnamed

interface LabelledText {
    val label: String
    val text: String
}
