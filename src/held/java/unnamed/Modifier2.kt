/*
 * Models a chain of modifier elements with Companion as the empty chain: then joins two modifiers
 * into a CombinedModifier unless the right side is Companion, and a single Element folds,
 * any-checks and all-checks only itself.
 */
package unnamed

interface Modifier2 {
    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    fun any(predicate: (Element) -> Boolean): Boolean

    fun all(predicate: (Element) -> Boolean): Boolean

    infix fun then(other: Modifier2): Modifier2 = if (other === Companion) this else CombinedModifier(this, other)

    interface Element : Modifier2 {
        override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

        override fun any(predicate: (Element) -> Boolean): Boolean = predicate(this)

        override fun all(predicate: (Element) -> Boolean): Boolean = predicate(this)
    }

    companion object : Modifier2 {
        /**
         * The empty chain folds to the initial value untouched.
         */
        override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
            return initial
        }

        override fun any(predicate: (Element) -> Boolean): Boolean {
            return false
        }

        /**
         * As with an empty collection, all is true here and any is false.
         */
        override fun all(predicate: (Element) -> Boolean): Boolean {
            return true
        }

        override fun then(other: Modifier2): Modifier2 {
            return other
        }

        override fun toString(): String {
            return "Modifier"
        }
    }
}
