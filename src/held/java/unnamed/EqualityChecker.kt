/*
 * Compares two t8h values by delegating to a3.b, with owe as its first argument.
 */
package unnamed

object EqualityChecker {
    fun equalsByValue(a: t8h, b: t8h): Boolean {
        return a3.b(owe, a, b)
    }
}
