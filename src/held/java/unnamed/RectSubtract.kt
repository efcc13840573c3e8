package unnamed

/**
 * Returns [target] adjusted for the removal of the [deleted] range.
 */
internal fun subtract(target: TextRange, deleted: TextRange): TextRange {
    // Ranges before the deleted one are unchanged. Example: target [5,10) minus [2,4) shifts to
    // [3,8), and target [2,8) minus [6,10) trims to [2,6).
    var min = target.start
    var max = target.endExclusive
    if (deleted.intersectsWith(target)) {
        if (deleted.contains(target)) {
            // target lies inside the deleted range and collapses to its start
            min = deleted.start
            max = min
        } else if (target.contains(deleted)) {
            // target contains the deleted range and shrinks by its length
            max -= deleted.length()
        } else if (!deleted.containsIndex(min)) {
            // the deleted range overlaps the end of target
            max = deleted.start
        } else {
            // the deleted range overlaps the start of target
            min = deleted.start
            max -= deleted.length()
        }
    } else if (max > deleted.start) {
        // target is after the deleted range
        min -= deleted.length()
        max -= deleted.length()
    }
    return packRange(min, max)
}
