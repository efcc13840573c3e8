package com.lanlevio.edrive.db;

import android.database.sqlite.SQLiteStatement;

/**
 * Binds and runs a statement compiled by {@link DatabaseManager#compileStatement(String, SQLStatementReceiver)}.
 */
public interface SQLStatementReceiver {

	void onSqlStatement(SQLiteStatement statement);
}
