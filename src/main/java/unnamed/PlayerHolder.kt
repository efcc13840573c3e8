/*
 * Stores a player of type T and looks players up by tag.
 */
package unnamed

interface PlayerHolder<T> {
    fun setPlayer(exoPlayer: T)
    fun findPlayer(tag: String): T
}
