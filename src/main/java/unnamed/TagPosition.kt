package unnamed

/** Where a new-feature tag sits above its bottom tab: the extra lift above the tab, in pixels. */
data class TagPosition(val verticalOffset: Int)
