/*
 * Names three markers: the cursor, selection start and selection end.
 */
package unnamed

internal enum class SelectionMarker {
    Cursor,
    SelectionStart,
    SelectionEnd,
}
