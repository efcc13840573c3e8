package unnamed

/**
 * @return true when this run mode is [Runmode.RESTRICTED] or [Runmode.RESTRICTED_BOOSTED], false otherwise.
 */
fun Runmode.isRestricted(): Boolean = this == Runmode.RESTRICTED || this == Runmode.RESTRICTED_BOOSTED
