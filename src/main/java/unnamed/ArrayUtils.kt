package unnamed

@JvmField
internal val EmptyIntArray: IntArray = IntArray(0)

@JvmField
internal val EmptyLongArray: LongArray = LongArray(0)

@JvmField
internal val EmptyObjectArray: Array<Any?> = arrayOfNulls(0)

// Returns the index of value, or -(insertion point + 1) when absent
internal fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        // ushr keeps the midpoint correct when low + high exceeds Int.MAX_VALUE.
        val mid = (low + high).ushr(1)
        val midVal = array[mid]
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    // low is the insertion point. Searching 4 in [1, 3, 5] ends with low = 2 and returns -3.
    return -(low + 1)
}

// Returns the index of value, or -(insertion point + 1) when absent
internal fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        val mid = (low + high).ushr(1)
        val midVal = array[mid]
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }

    return -(low + 1)
}

internal fun objectsEqual(a: Any?, b: Any?): Boolean {
    return a == b
}

// Smallest (2^i - 12) for i in 4..31 that holds need, else need itself
internal fun idealByteArraySize(need: Int): Int {
    for (i in 4..31) {
        // A need of 20 returns 20 (2^5 - 12), and a need of 21 returns 52 (2^6 - 12).
        if (need <= (1 shl i) - 12) {
            return (1 shl i) - 12
        }
    }

    return need
}

internal fun idealIntArraySize(need: Int): Int {
    // 5 ints make 20 bytes, which fits 20 exactly, so the result is 5. 6 ints make 24 bytes, which
    // rounds up to 52, so the result is 13.
    return idealByteArraySize(need * 4) / 4
}

internal fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(need * 8) / 8
}
