/*
 * Declares a coroutine scope that exposes a remaining time value and takes Long values through
 * setDeadline and startTimeout.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

interface TimeoutController : CoroutineScope {
    val remainingTime: Long
    fun setDeadline(initialTimeout: Long)
    fun startTimeout(time: Long)
}
