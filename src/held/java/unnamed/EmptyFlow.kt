/*
 * Collecting it returns at once without emitting any value.
 */
package unnamed

object EmptyFlow : ic6<Nothing> {
    override suspend fun collect(collector: jc6<Nothing>) = Unit
}
