package unnamed

/**
 * Returns the ROWID of the row INSERTed by the most recent changed SQL executed by this connection
 * or -1 if the last executed SQL was not a changed SQL.
 */
internal fun SQLiteConnection.lastInsertRowId(): Long {
    // changes() is checked first, so a statement that changed no rows reports -1 instead of an
    // older row id.
    return if (this.changeCount() == 0) -1L else prepare("SELECT last_insert_rowid()").use {
        it.step()
        it.getLong(0)
    }
}

/**
 * Returns count of rows changed, inserted, or deleted for the most recent changed SQL executed by
 * this connection.
 */
internal fun SQLiteConnection.changeCount(): Int {
    return prepare("SELECT changes()").use {
        it.step()
        return it.getLong(0).toInt()
    }
}
