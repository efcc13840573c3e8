/*
 * Six order states, IN_PROGRESS through ABANDONED, with ordinals 0 to 5.
 */
package unnamed

enum class OrderEnumType {
    IN_PROGRESS,
    READY,
    DELIVERY_IN_PROGRESS,
    DELIVERED,
    CANCEL,
    ABANDONED
}
