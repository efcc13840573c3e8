package unnamed

/**
 * Item holding essential information for each item in the layout, such as
 * [mainAxisSize] and [key].
 */
internal class MainAxisItem(
    var key: Any,
    var mainAxisSize: Int
) {
    /**
     * An empty companion still gives a MainAxisItem.Companion receiver for extensions.
     */
    companion object
}
