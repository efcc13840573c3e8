/*
 * Finds the character range of an Android text Layout that falls inside a rectangle.
 * getRangeForRect picks an OffsetMapping by granularity and maps the rectangle's top and bottom to
 * lines. It then searches forward from the top line for the first match and backward from the
 * bottom line for the last. searchLine fills per-character left/right bounds for one line and
 * passes each direction run to findFirstSegment or findLastSegment. Those binary-search for a
 * starting character, then step segment by segment until inclusionStrategy accepts a segment's
 * box. Every step reports no match as -1.
 */
package unnamed

import android.graphics.RectF
import android.text.Layout

/**
 * horizontalBounds holds two floats per character, counted from lineStart: the left edge at the
 * even index and the right edge at the next one, so offset 5 on a line starting at 3 reads index
 * 4.
 */
private fun getLeftEdge(offset: Int, lineStart: Int, horizontalBounds: FloatArray): Float {
    return horizontalBounds[(offset - lineStart) * 2]
}

/**
 * Right edge of the same character, so offset 5 with lineStart 3 reads index 5.
 */
private fun getRightEdge(offset: Int, lineStart: Int, horizontalBounds: FloatArray): Float {
    return horizontalBounds[(offset - lineStart) * 2 + 1]
}

/**
 * Returns the start offset of the first segment of this run, in reading order, that
 * inclusionStrategy accepts for rect, or -1. runLeft and runRight are the run's visual edges,
 * already swapped for right-to-left runs by searchLine.
 */
private fun RunsHelper.Run.findFirstSegment(
    rect: RectF,
    lineStart: Int,
    lineTop: Int,
    lineBottom: Int,
    runLeft: Float,
    runRight: Float,
    horizontalBounds: FloatArray,
    segmentFinder: OffsetMapping,
    inclusionStrategy: (segmentRect: RectF, touchableRect: RectF) -> Boolean
): Int {
    // A run lying wholly left or right of the rectangle cannot hold a match.
    if (!rect.intersects(runLeft, runRight)) {
        return -1
    }

    // Find an approximate start position that touches the requested rectangle.
    val approximateStart = if (!isRtl && rect.left <= runLeft || isRtl && rect.right >= runRight) {
        // The rectangle reaches past the run's leading edge (left for LTR, right for RTL), so the
        // search starts at the run's first character.
        start
    } else {
        // Binary search over the left edges of the run's characters.
        var low = start
        var high = end
        // Narrows low and high until they are adjacent. For LTR left edges 0,10,20,30 over offsets
        // 0..4 and rect.left 15: middle 2 (20 > 15) sets high to 2, middle 1 (10) sets low to 1,
        // and 1 is returned. In RTL, left edges fall as offsets grow, so the test flips and high
        // is returned.
        while (high - low > 1) {
            val middle = (high + low) / 2
            val middleLeft = getLeftEdge(middle, lineStart, horizontalBounds)
            if (!isRtl && middleLeft > rect.left || isRtl && middleLeft < rect.right) {
                high = middle
            } else {
                low = middle
            }
        }
        if (isRtl) high else low
    }

    // Translate the approximate start character index to the requested range.
    val transformedStart = segmentFinder.clampOriginalOffset(approximateStart)
    // A -1 from the mapping means no segment exists here.
    if (transformedStart == -1) {
        return -1
    }
    val originalStart = segmentFinder.offsetToOriginal(transformedStart)
    // A segment beginning at or after the run's end belongs to a later run.
    if (originalStart >= end) {
        return -1
    }
    // If we moved back past the run start, include everything from the beginning of the run.
    var segmentStart = originalStart.coerceAtLeast(start)
    var segmentEnd = transformedStart.coerceAtMost(end)
    val segmentRect = RectF(0f, lineTop.toFloat(), 0f, lineBottom.toFloat())
    // Each pass boxes segmentStart..segmentEnd-1 at the line's full height. For RTL, the left edge
    // comes from the last character and the right edge from the first.
    do {
        segmentRect.left = if (isRtl) {
            getLeftEdge(segmentEnd - 1, lineStart, horizontalBounds)
        } else {
            getLeftEdge(segmentStart, lineStart, horizontalBounds)
        }
        segmentRect.right = if (isRtl) {
            getRightEdge(segmentStart, lineStart, horizontalBounds)
        } else {
            getRightEdge(segmentEnd - 1, lineStart, horizontalBounds)
        }

        if (inclusionStrategy(segmentRect, rect)) {
            return segmentStart
        }

        // On rejection, the next segment comes from the mapping; running out or leaving the run
        // gives -1.
        segmentStart = segmentFinder.offsetFromOriginal(segmentStart)
        if (segmentStart == -1 || segmentStart >= end) {
            return -1
        }

        segmentEnd = segmentFinder.clampOriginalOffset(segmentStart).coerceAtMost(end)
    } while (true)
}

/**
 * Mirror of findFirstSegment: it searches from the run's trailing side and returns the end offset
 * of the last accepted segment, or -1.
 */
private fun RunsHelper.Run.findLastSegment(
    rect: RectF,
    lineStart: Int,
    lineTop: Int,
    lineBottom: Int,
    runLeft: Float,
    runRight: Float,
    horizontalBounds: FloatArray,
    segmentFinder: OffsetMapping,
    inclusionStrategy: (segmentRect: RectF, touchableRect: RectF) -> Boolean
): Int {
    if (!rect.intersects(runLeft, runRight)) {
        return -1
    }

    // Find an approximate end position that is past the requested rectangle.
    val approximateEnd = if (!isRtl && rect.right >= runRight || isRtl && rect.left <= runLeft) {
        end - 1
    } else {
        // Binary search over the left edges of the run's characters.
        var low = start
        var high = end
        // Same narrowing as findFirstSegment, but measured against rect.right for LTR and
        // rect.left for RTL.
        while (high - low > 1) {
            val middle = (high + low) / 2
            val middleLeft = getLeftEdge(middle, lineStart, horizontalBounds)
            if (!isRtl && middleLeft > rect.right || isRtl && middleLeft < rect.left) {
                high = middle
            } else {
                low = middle
            }
        }
        if (isRtl) high else low
    }

    // Translate the approximate end character index to the requested range.
    val transformedEnd = segmentFinder.offsetToOriginal(approximateEnd + 1)
    if (transformedEnd == -1) {
        return -1
    }
    val originalEnd = segmentFinder.clampOriginalOffset(transformedEnd)
    if (originalEnd <= start) {
        return -1
    }

    // If we moved past the run start, include everything from the beginning of the run.
    var segmentStart = transformedEnd.coerceAtLeast(start)
    var segmentEnd = originalEnd.coerceAtMost(end)
    val segmentRect = RectF(0f, lineTop.toFloat(), 0f, lineBottom.toFloat())
    do {
        segmentRect.left = if (isRtl) {
            getLeftEdge(segmentEnd - 1, lineStart, horizontalBounds)
        } else {
            getLeftEdge(segmentStart, lineStart, horizontalBounds)
        }
        segmentRect.right = if (isRtl) {
            getRightEdge(segmentStart, lineStart, horizontalBounds)
        } else {
            getRightEdge(segmentEnd - 1, lineStart, horizontalBounds)
        }

        if (inclusionStrategy(segmentRect, rect)) {
            return segmentEnd
        }

        // Steps back to an earlier segment end; -1, or reaching the run start, ends the search.
        segmentEnd = segmentFinder.clampTransformedOffset(segmentEnd)
        if (segmentEnd == -1 || segmentEnd <= start) {
            return -1
        }

        segmentStart = segmentFinder.offsetToOriginal(segmentEnd).coerceAtLeast(start)
    } while (true)
}

/**
 * Closed-interval overlap on the x axis, so touching edges count: a rectangle spanning 10..20
 * meets a run spanning 20..30.
 */
private fun RectF.intersects(left: Float, right: Float): Boolean {
    return right >= this.left && left <= this.right
}

/**
 * Visits the line's runs in order when fetchFirst is true and in reverse otherwise, and returns
 * the first non-negative result. An empty line gives -1.
 */
private fun TextLayoutInfo.searchLine(
    layout: Layout,
    layoutHelper: RunsHelper,
    lineIndex: Int,
    rect: RectF,
    segmentFinder: OffsetMapping,
    inclusionStrategy: (segmentRect: RectF, touchableRect: RectF) -> Boolean,
    fetchFirst: Boolean,
): Int {
    val lineTop = layout.getLineTop(lineIndex)
    val lineBottom = layout.getLineBottom(lineIndex)
    val lineStart = layout.getLineStart(lineIndex)
    val lineEnd = layout.getLineEnd(lineIndex)
    if (lineStart == lineEnd) {
        return -1
    }

    val horizontalBounds = FloatArray(2 * (lineEnd - lineStart))
    fillHorizontalBounds(lineIndex, horizontalBounds)
    val lineRuns = layoutHelper.runsForLine(lineIndex)
    val runIndices = if (fetchFirst) lineRuns.indices else lineRuns.indices.reversed()
    for (i in runIndices) {
        val run = lineRuns[i]
        // For RTL runs the leftmost pixel belongs to the last character, so the edge lookups swap.
        val runLeft = if (run.isRtl) getLeftEdge(run.end - 1, lineStart, horizontalBounds)
        else getLeftEdge(run.start, lineStart, horizontalBounds)
        val runRight = if (run.isRtl) getRightEdge(run.start, lineStart, horizontalBounds)
        else getRightEdge(run.end - 1, lineStart, horizontalBounds)
        val value = if (fetchFirst) {
            run.findFirstSegment(
                rect, lineStart,
                lineTop, lineBottom,
                runLeft, runRight,
                horizontalBounds,
                segmentFinder,
                inclusionStrategy
            )
        } else {
            run.findLastSegment(
                rect, lineStart,
                lineTop, lineBottom,
                runLeft, runRight,
                horizontalBounds,
                segmentFinder,
                inclusionStrategy
            )
        }
        if (value >= 0) {
            return value
        }
    }

    return -1
}

internal fun TextLayoutInfo.getRangeForRect(
    layout: Layout,
    layoutHelper: RunsHelper,
    area: RectF,
    granularity: Int,
    inclusionStrategy: (segmentBoundingBox: RectF, area: RectF) -> Boolean
): IntArray? {
    // Granularity 1 uses LineOffsetMapping over textStart and textLength; any other value uses
    // OffsetMappings.create over textStart and textEnd.
    val segmentFinder: OffsetMapping = if (granularity == 1) {
        LineOffsetMapping(textStart, textLength)
    } else {
        OffsetMappings.create(textStart, textEnd)
    }

    var firstLine = layout.getLineForVertical(area.top.toInt())
    // getLineForVertical may return a line that ends above area.top, in which case the search
    // starts one line lower.
    if (area.top > lineBottomOf(firstLine)) {
        firstLine++ // area.top is under the first line.
        if (firstLine >= lineCount) {
            return null // below the last Line
        }
    }
    var lastLine = layout.getLineForVertical(area.bottom.toInt())
    if (lastLine == 0 && area.bottom < lineTopOf(0)) {
        return null // above the first Line
    }

    var firstCharIndex = searchLine(layout, layoutHelper, firstLine, area, segmentFinder, inclusionStrategy, true)
    while (firstCharIndex == -1 && firstLine < lastLine) {
        // If no text was found on the first line, try the following lines until we find some.
        firstLine++
        firstCharIndex = searchLine(layout, layoutHelper, firstLine, area, segmentFinder, inclusionStrategy, true)
    }
    if (firstCharIndex == -1) {
        // No text found in the searched lines.
        return null
    }

    // The backward scan is bounded by firstLine as advanced above, so it never goes above the line
    // where the first match was found.
    var lastCharIndex = searchLine(layout, layoutHelper, lastLine, area, segmentFinder, inclusionStrategy, false)
    while (lastCharIndex == -1 && firstLine < lastLine) {
        // If no text was found on the last line, try the preceding lines until we find some.
        lastLine--
        lastCharIndex = searchLine(layout, layoutHelper, lastLine, area, segmentFinder, inclusionStrategy, false)
    }
    if (lastCharIndex == -1) {
        // No text found in the searched lines.
        return null
    }

    // Both indices pass through the mapping again, the first from one past firstCharIndex and the
    // last from one before lastCharIndex, giving a two-element start/end array.
    return intArrayOf(segmentFinder.offsetToOriginal(firstCharIndex + 1), segmentFinder.clampOriginalOffset(lastCharIndex - 1))
}
