/*
 * Orders values by a sequence of selectors: compareBy wraps them in a Comparator that goes through
 * compareWithSelectors to compareWithFunctions, which returns the first non-zero compareNullable
 * result, so later selectors only break ties.
 */
package unnamed

import kotlin.jvm.functions.Function1

public fun <T> compareBy(vararg selectors: Function1<T, Comparable<*>?>): Comparator<T> {
    require(selectors.size > 0)
    return Comparator { a: T, b: T -> compareWithSelectors(selectors, a, b) }
}

public fun <T> compareWithSelectors(selectors: Array<out Function1<T, Comparable<*>?>>, a: T, b: T): Int {
    return compareWithFunctions<T>(a, b, selectors)
}

public fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
    return NaturalOrderComparator as Comparator<T>
}

public fun <T> compareWithFunctions(a: T, b: T, selectors: Array<out Function1<T, Comparable<*>?>>): Int {
    for (selector in selectors) {
        val selA = selector.invoke(a)
        val selB = selector.invoke(b)
        val result = compareNullable(selA, selB)

        if (result != 0) {
            return result
        }
    }
    return 0
}

public fun <T : Comparable<*>?> compareNullable(a: T?, b: T?): Int {
    return when {
        // Identical references, two nulls included, count as equal; otherwise null sorts before
        // any non-null value.
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> (a as Comparable<T>).compareTo(b)
    }
}
