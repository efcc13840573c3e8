package unnamed

/** Where a new-feature tag's "new" label sits against the feature. */
enum class NewLabelPosition {
    TOP,
    BOTTOM
}
