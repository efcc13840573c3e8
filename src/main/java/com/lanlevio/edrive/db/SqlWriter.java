package com.lanlevio.edrive.db;

/**
 * A unit of database work; its result is what {@link DatabaseManager#execSQL(SqlWriter)} returns.
 */
public interface SqlWriter<T> {

	T execute(SqlExecutor executor);
}
