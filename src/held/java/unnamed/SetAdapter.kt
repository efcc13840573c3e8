/*
 * Adapts an ElementSet to Kotlin's Set type by passing it to SetView.
 */
package unnamed

fun <T> ElementSet<T>.toSet(): Set<T> = SetView(this)
