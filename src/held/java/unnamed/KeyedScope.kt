/*
 * Pairs a default KEY string with a suspending block runner.
 */
package unnamed

interface KeyedScope {
    val KEY: String get() =
        "KEY"

    suspend fun <T> runInScope(block: suspend CoroutineScopeReceiver.() -> T): T
}
