/*
 * Supplies the current time in epoch milliseconds; systemClock reads the system wall clock.
 */
package unnamed

fun interface Clock2 {
    fun nowMillis(): Long

    companion object {
        val systemClock: Clock2 = Clock2 { System.currentTimeMillis() }
    }
}
