package com.lanlevio.edrive.db;

import android.database.Cursor;

/**
 * What a {@link SqlWriter} runs its statements and queries through, inside
 * {@link DatabaseManager#execSQL(SqlWriter)}.
 */
public interface SqlExecutor {

	/**
	 * Which databases a query reads, and so which must be opened for it to run.
	 */
	enum SqlWorkType {
		READING_CLIENT,
		READING_CLIENT_AND_SYNCHRONIZED_NAT_DB,
		READING_CLIENT_AND_SYNCHRONIZED_DB,
		WRITING_CLIENT
	}

	void execSQL(String sql, String... bindArgs);

	/**
	 * Null when the work type is refused or the query fails.
	 */
	Cursor rawQueryWithType(SqlWorkType workType, String sql, String... selectionArgs);
}
