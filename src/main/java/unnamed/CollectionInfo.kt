/*
 * Holds a row count and a column count, and compares and hashes instances by both values.
 */
package unnamed

class CollectionInfo(val rowCount: Int, val columnCount: Int) {
    override fun toString(): String = "CollectionInfo(rowCount=$rowCount, columnCount=$columnCount)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionInfo) return false
        if (rowCount != other.rowCount) return false
        return columnCount == other.columnCount
    }

    /**
     * Computes 31 * rowCount + columnCount. For example, (2, 3) gives 65 while (3, 2) gives 95, so
     * the order of the values matters.
     */
    override fun hashCode(): Int {
        var result = rowCount
        result = 31 * result + columnCount
        return result
    }
}
