package unnamed

import java.util.concurrent.CancellationException

/**
 * Receiving side of a channel of elements of type [E].
 */
public interface Channel<E>{
    suspend fun receive(): E

    suspend fun receiveCatching(): ChannelResult<E>

    /**
     * The operator iterator lets a for loop consume elements from this channel.
     */
    operator fun iterator(): ChannelIterator<E>

    val onReceiveCatching: SelectClause1<ChannelResult<E>>

    fun cancel(cause: CancellationException?)

    fun tryReceive(): ChannelResult<E>
}
