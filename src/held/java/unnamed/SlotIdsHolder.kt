/*
 * Declares how a holder receives the current set of slot ids and judges whether one slot's content
 * may be reused for another. SlotIds wraps an OrderedSlotSet, exposing it as a read-only
 * Collection plus its own add, remove and clear methods.
 */
package unnamed

internal interface SlotIdsHolder {
    fun updateSlotIds(slotIds: SlotIds)

    fun canReuse(
        slotId: Any?,
        reusableSlotId: Any?,
    ): Boolean

    /**
     * Set of slot ids passed to [updateSlotIds].
     */
    class SlotIds(
        val slotSet: OrderedSlotSet<Any?> = SlotSets.create(),
    ) : Collection<Any?> {

        override val size: Int get() = slotSet.count()

        fun addSlot(slotId: Any?) = slotSet.add(slotId)

        /**
         * Returns true for an empty argument and stops at the first element missing from the set.
         */
        override fun containsAll(elements: Collection<Any?>): Boolean {
            for (slot in elements) if (!slotSet.contains(slot)) return false
            return true
        }

        override fun isEmpty(): Boolean = slotSet.isEmpty()

        override fun iterator(): Iterator<Any?> = slotSet.asMutableSet().iterator()

        fun add(element: Any?): Boolean = addSlot(element)

        fun clear() = slotSet.clear()

        override fun contains(element: Any?) = slotSet.contains(element)

        fun remove(element: Any?) = slotSet.remove(element)

        fun removeAll(elements: Collection<Any?>) = slotSet.removeAll(elements)

        fun retainAll(elements: Collection<Any?>) = slotSet.retainAll(elements)
    }
}
