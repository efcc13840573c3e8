/*
 * Wraps a suspending lambda that may return a Location and calls it on each invoke.
 */
package unnamed

import android.location.Location

class LocationFetcher(
    private val function: suspend () -> Location?
) {
    suspend fun invoke(): Location? = function()
}
