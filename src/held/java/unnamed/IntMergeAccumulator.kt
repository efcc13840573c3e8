/*
 * Int subclass of zl that hands the merge function straight to its constructor.
 */
package unnamed

internal class IntMergeAccumulator(merger: (Int, Int) -> Int) :
    zl(merger)
