/*
 * Extends to6 with a read-only arity integer that every implementer must supply.
 */
package unnamed

interface ArityFunction<R> : to6<R> {
    val arity: Int
}
