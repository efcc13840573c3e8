package unnamed

/**
 * The result dispatched to the caller: either dismissed or the action performed.
 */
enum class ActionResult {
    /**
     * Dismissed without the action being performed.
     */
    Dismissed,

    /**
     * The action has been performed.
     */
    ActionPerformed
}
