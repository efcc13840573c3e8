/*
 * Defines a WorkManager log tag and SQLite side-file suffixes.
 */
package unnamed

import androidx.work.Logger

internal val TAG = Logger.tagWithPrefix("WrkDbPathHelper")

internal val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
