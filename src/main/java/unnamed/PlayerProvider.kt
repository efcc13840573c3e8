package unnamed

/** Makes the players of a [PlayerPool]. */
interface PlayerProvider<T> {
    fun createPlayer(): T

    /** How many players the pool may hold at most. */
    fun preferredCount(): Int
}

/** The player pools of the process. */
object PlayerProviderRegistry {
    private val providers = mutableListOf<PlayerProvider<*>>()

    @Synchronized
    fun register(provider: PlayerProvider<*>) {
        providers.add(provider)
    }
}

/**
 * Players shared by the screens that play videos: [findPlayer] lends an idle one (the one last
 * lent for the same tag first), creating players up to the provider's preferred count (at least
 * [minCount]); [setPlayer] takes one back. With every player lent, [findPlayer] throws
 * IllegalStateException.
 */
abstract class PlayerPool<T>(private val minCount: Int) : PlayerHolder<T>, PlayerProvider<T> {
    private val idle = ArrayDeque<T>()
    private val lastTag = HashMap<T, String>()
    private var created = 0

    @Synchronized
    override fun findPlayer(tag: String): T {
        val player = idle.firstOrNull { lastTag[it] == tag } ?: idle.firstOrNull()
        if (player != null) {
            idle.remove(player)
        } else {
            check(created < maxOf(minCount, preferredCount())) { "No player available" }
            created++
            return createPlayer().also { lastTag[it] = tag }
        }
        lastTag[player] = tag
        return player
    }

    @Synchronized
    override fun setPlayer(exoPlayer: T) {
        if (exoPlayer !in idle) idle.addLast(exoPlayer)
    }
}
