package unnamed

/**
 * This tries the plain name, then the backtick-quoted name, and returns -1 when neither is found.
 */
fun StatementWrapper.lookupName(name: String): Int =
    CursorColumns.indexOfColumn(this, name)
        .takeIf { it >= 0 }
        ?: CursorColumns.indexOfColumn(this, "`$name`")
            .takeIf { it >= 0 }
        ?: lookupNameFallback(name)

// No further lookup is done here; the column is reported as missing.
internal fun StatementWrapper.lookupNameFallback(name: String): Int = -1
