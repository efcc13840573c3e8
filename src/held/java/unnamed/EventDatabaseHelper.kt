/*
 * Stores event records in one SQLite table and reads them back. Saving turns a record into
 * ContentValues with its data encoded by the given StringCodec. Querying copies each cursor row
 * into ContentValues, rebuilds an EventRecord with its data decoded by the same codec, and drops
 * records that fail isValid.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.piano.android.analytics.model.EventRecord

internal class EventDatabaseHelper(context: Context, private val dataEncoder: StringCodec) :
    SQLiteOpenHelper(context, "events.db", null, 1) {

    /**
     * Returns the number of rows updated when the record already has an id; otherwise returns the
     * new row id from insert, which SQLiteDatabase gives as -1 on failure.
     */
    fun saveEvent(eventRecord: EventRecord): Long {
        val id = eventRecord.id
        return if (id != null) {
            writableDatabase
                .update(
                    "events",
                    eventRecord.toContentValues(),
                    "_id = ?",
                    arrayOf(id.toLong().toString())
                )
                .toLong()
        } else {
            writableDatabase.insert("events", null, eventRecord.toContentValues())
        }
    }

    fun EventRecord.toContentValues() =
        ContentValues().apply {
            put("data", dataEncoder.encode(data))
            put("time", timestamp)
            put("isSent", isSent)
        }

    /**
     * time and _id come back null here when the query's column list left them out.
     */
    fun ContentValues.toEventRecord(): EventRecord {
        val encodedData = dataEncoder.decode(getAsString("data"))
        val time = getAsLong("time")
        val id = getAsLong("_id")
        val isSent = getAsBoolean("isSent")
        return EventRecord(encodedData, time, id, isSent)
    }

    override fun onCreate(db: SQLiteDatabase?) {
        if (db != null) {
            migrate(db, 0)
        }
    }

    /**
     * Runs migrate for each version from oldVersion to newVersion - 1 in order, so an upgrade from
     * 1 to 3 calls it with 1, then 2.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (db == null) return
        (oldVersion until newVersion).forEach { migrate(db, it) }
    }

    @Suppress("unused")
    fun deleteEvents(whereClause: String?, vararg whereArgs: String) =
        writableDatabase.delete("events", whereClause, whereArgs)

    /**
     * Only step 0 does anything: it creates the events table, which onCreate relies on.
     */
    fun migrate(db: SQLiteDatabase, version: Int) {
        if (version == 0) {
            db.execSQL(
                """
                CREATE TABLE events (
                _id INTEGER PRIMARY KEY AUTOINCREMENT,
                data TEXT NOT NULL,
                time INTEGER,
                isSent INTEGER
                );""".trimIndent()
            )
        }
    }

    /**
     * With its defaults, returns all records oldest first by time. The lazy sequence must be
     * consumed by toList inside use, because the cursor closes after the block. Each row is copied
     * out before moveToNext moves on.
     */
    fun queryEvents(
        columns: Array<String>? = EventRecord.COLUMNS,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = "time ASC",
        limit: String? = null
    ): List<EventRecord> =
        readableDatabase
            .query(
                "events",
                columns,
                selection,
                selectionArgs,
                groupBy,
                having,
                orderBy,
                limit
            )
            .use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor else null }
                    .map(Companion::cursorRowToContentValues)
                    .map { it.toEventRecord() }
                    .filter(EventRecord::isValid)
                    .toList()
            }

    companion object {
        /**
         * Copies the current row by each column's type; null values fall through to getString.
         */
        private fun cursorRowToContentValues(c: Cursor): ContentValues {
            val cv = ContentValues()
            for (i in 0 until c.columnCount) {
                val name = c.columnNames[i]
                when (c.getType(i)) {
                    Cursor.FIELD_TYPE_INTEGER -> cv.put(name, c.getLong(i))
                    Cursor.FIELD_TYPE_FLOAT -> cv.put(name, c.getFloat(i))
                    Cursor.FIELD_TYPE_BLOB -> cv.put(name, c.getBlob(i))
                    else -> cv.put(name, c.getString(i))
                }
            }
            return cv
        }
    }
}
