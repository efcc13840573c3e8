/*
 * Creates an all-null array with one slot per flow; only flows.size is read.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class ArrayFactory(
    private val flows: Array<out Flow<Any?>>,
) : (() -> Array<Any?>) {

    override fun invoke(): Array<Any?> = arrayOfNulls<Any?>(size = flows.size)
}
