/*
 * Schedules focus invalidation for this node through its owner's focus owner.
 */
package unnamed

public fun FocusNode.clearFocus() {
    ComposeUtils.requireOwner(this)
        .getFocusOwner()
        .scheduleInvalidation(this)
}
