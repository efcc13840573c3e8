package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Tracks the elements of a descriptor that were read. For an element left unread,
 * remembers whether it is required but nullable.
 */
@OptIn(ExperimentalSerializationApi::class)
internal class AbsentFieldReader(descriptor: SerialDescriptor) {
    private val tracker = AbsentFieldTracker(descriptor, ::readIfAbsent)
    var lastReadIfAbsent = false
        private set

    fun markRead(index: Int) = tracker.mark(index)

    fun count(): Int = tracker.count()

    /**
     * True only for a required element with a nullable type; an optional element or a required
     * non-null element gives false.
     */
    private fun readIfAbsent(descriptor: SerialDescriptor, index: Int): Boolean =
        (descriptor.isElementOptional(index) || !descriptor.getElementDescriptor(index).isNullable).not().also {
            lastReadIfAbsent = it
        }
}
