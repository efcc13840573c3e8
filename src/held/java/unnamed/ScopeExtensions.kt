package unnamed

/**
 * Resets the state of the scope of this [ComposeScope].
 */
fun ComposeScope.resetState() {
    // Looks up the scope for this receiver on each call, then resets it.
    val scope = ComposeUtils.scopeOf(this)
    scope.reset()
}
