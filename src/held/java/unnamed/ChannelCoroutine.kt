/*
 * A p0 coroutine that is also an hz1, forwarding each hz1 call shown here to the wrapped _channel
 * so callers can use the coroutine itself as the channel. Cancellation flows from q to y: q
 * returns early once the coroutine is cancelled, and y turns the cause into a
 * CancellationException, passes it to the channel's q and then hands it to w.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

public open class ChannelCoroutine<E>(parentContext: CoroutineContext, _channel: hz1<E>, initParentJob: Boolean, active: Boolean) : p0<Unit>(parentContext, initParentJob, active), hz1<E> {
  @JvmField
  public val _channel: hz1<E> = _channel

  public val channel: hz1<E>
    get() {
      return this._channel
    }

  public fun asChannel(): hz1<E> {
    return this
  }

  public override suspend fun a(): uz1<E> {
    return this._channel.a()
  }

  public override suspend fun b(): E {
    return this._channel.b()
  }

  public override fun d(handler: (Throwable?) -> Unit) {
    this._channel.d(handler)
  }

  public override fun e(element: E): uz1<Unit> {
    return this._channel.e(element)
  }

  public override fun f(): iee<uz1<E>> {
    return this._channel.f()
  }

  public override suspend fun g(element: E) {
    this._channel.g(element)
  }

  public override fun h(): uz1<E> {
    return this._channel.h()
  }

  public override fun i(cause: Throwable?): Boolean {
    return this._channel.i(cause)
  }

  public override fun iterator(): qz1<E> {
    return this._channel.iterator()
  }

  public override fun j(): Boolean {
    return this._channel.j()
  }

  public final override fun q(cause: CancellationException?) {
    if (this.isCancelled) {
      return
    }

    // With no cause given, an x98 built from ha8.k(this) and this is used as the cause.
    this.y(cause ?: x98(ha8.k(this), null, this))
  }

  public override fun y(cause: Throwable) {
    val exception: CancellationException = ha8.M0(this, cause, null, 1, null)
    this._channel.q(exception)
    w(exception)
  }
}
