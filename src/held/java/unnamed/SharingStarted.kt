/*
 * Defines strategies that map a flow of subscriber counts to a flow of sharing commands, with two
 * shared singleton strategies and a factory that builds timeout-based ones.
 */
package unnamed

public interface SharingStarted {

    public fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand>

    public companion object {
        public val Eagerly: SharingStarted = StartedEagerly()

        public val Lazily: SharingStarted = StartedLazily()

        public fun whileSubscribed(
            stopTimeoutMillis: Long = 0,
            replayExpirationMillis: Long = Long.MAX_VALUE
        ): SharingStarted {
            return StartedWhileSubscribed(stopTimeoutMillis, replayExpirationMillis)
        }
    }
}
