/*
 * Runs all SQL against one client SQLite database, to which two synchronized databases are
 * attached under the schema names nat and mag. A single reentrant lock serializes the work. Each
 * read or write starts with beginSqlWork, which takes the lock, checks that the attached databases
 * needed for the work type are open, and counts nesting. The outermost write opens a client
 * transaction, and endSqlWork commits it when that level unwinds. Cursors from queries keep their
 * lock level until closed, which execSqlImpl does for every cursor once the writer returns.
 * Construction creates the client database, attaches the synchronized files and probes the mag
 * config for its separator.
 */
package com.lanlevio.edrive.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase;
import com.lanlevio.edrive.utils.Logger;
import com.lanlevio.patchclient.PatchClientJni;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.exp.ExpBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.ReentrantLock;

public class DatabaseManagerImpl implements DatabaseManager {

	private static final String TAG = "DataBasesManagerImpl";
	/**
	 * Client database name and version passed to SQLiteDBManager; every statement in this class
	 * targets this database.
	 */
	protected static final String CLIENT_NAME = "4bddClient.db";
	protected static final int CLIENT_VERSION = 4;
	protected SQLiteDBManager mSQLiteManager;
	protected String mNatNameDatabase;
	protected String mMagNameDatabase;
	/**
	 * Set only by openDatabases, from whether the file name is non-empty, and cleared by
	 * closeSynchronizedDB; isWorkTypePossible reads them.
	 */
	private boolean mSynchronizedDBOpenedMag = false;
	private boolean mSynchronizedDBOpenedNat = false;
	private boolean mIsMagDBConcatenate;
	private final ReentrantLock mLockWork = new ReentrantLock();
	/**
	 * mNbNestedLock counts beginSqlWork calls not yet ended by the lock holder.
	 * mFirstWriteNestedLevel is the depth at which the client transaction began, or -1 when none
	 * is open. Example: a write at depth 1 and a nested write at depth 2 share one transaction,
	 * which is committed when the depth unwinds back to 1.
	 */
	private int mNbNestedLock = 0;
	private int mFirstWriteNestedLevel = -1;
	private Config config;

	private final File databaseDirectory;

	public DatabaseManagerImpl(Context context, Config config, SQLRequest sqlRequests) {
		this.config = config;
		// getDatabasePath resolves a path for a file named test in the app's database folder; only
		// its parent directory is kept.
		this.databaseDirectory = context.getDatabasePath("test").getParentFile();
		initializeDatabases(context, config, sqlRequests);
	}

	private void attachSyncDatabases(Config config) {
		// Detaching first frees the nat and mag schema names, so attaching them again does not
		// find them already in use.
		detachSyncDatabase();
		// On attache les bases synchro
		mLockWork.lock();
		try {
			doAttachDatabase(config);
		} finally {
			mLockWork.unlock();
		}
	}

	private boolean beginSqlClientWrite() {
		return beginSqlWork(SqlExecutor.SqlWorkType.WRITING_CLIENT);
	}

	/**
	 * Returns false, with the lock released, when the work type needs a synchronized database that
	 * is not open. On true the caller holds the lock and must balance it with exactly one
	 * endSqlWork.
	 */
	private boolean beginSqlWork(SqlExecutor.SqlWorkType wt) {
		final long time = System.currentTimeMillis();
		mLockWork.lock();
		if (!isWorkTypePossible(wt)) {
			mLockWork.unlock();
			return false;
		}

		// The measured wait also covers the open-state check; waits over 250 ms are logged.
		final long duration = System.currentTimeMillis() - time;
		if (duration > 250) {
			Logger.v(TAG, "SLOW wait for lock in beginSqlClientWrite: " + duration + " ms");
		}
		mNbNestedLock++;
		// Only the outermost write opens a transaction; reads, and writes nested inside an open
		// transaction, only deepen the count.
		if (mFirstWriteNestedLevel == -1 && wt == SqlExecutor.SqlWorkType.WRITING_CLIENT) {
			mSQLiteManager.beginTransaction(CLIENT_NAME);
			mFirstWriteNestedLevel = mNbNestedLock;
		}
		return true;
	}

	/**
	 * Closing the cursor also ends the work level begun by rawQueryWithType, releasing its hold on
	 * the lock; a null cursor means no work level was begun.
	 */
	private void closeRawQueryWithType(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
			endSqlWork();
		}
	}

	private void endSqlClientWrite() {
		endSqlWork();
	}

	private void endSqlWork() {
		// Commits only when unwinding the level that opened the transaction, before the depth is
		// decremented. Both the success mark and the end are attempted even if the first throws.
		// The level is reset either way, so the next write starts a new transaction.
		if (mNbNestedLock == mFirstWriteNestedLevel) {
			final boolean logProblems = mSQLiteManager.inTransaction(CLIENT_NAME);

			if (!logProblems) {
				Logger.e(TAG, "We aren't in a transaction!");
			}

			boolean result = true;
			try {
				mSQLiteManager.setTransactionSuccessful(CLIENT_NAME);
			} catch (Exception e) {
				result = false;
				Logger.e(TAG, "Exception in setTransactionSuccessful : " + e.getMessage(), e);
			}
			try {
				mSQLiteManager.endTransaction(CLIENT_NAME);
			} catch (Exception e) {
				result = false;
				Logger.e(TAG, "Exception in endTransaction : " + e.getMessage(), e);
			}
			mFirstWriteNestedLevel = -1;

			if (!result) {
				Logger.e(TAG, "Problem in COMMIT TR transaction: " + logProblems);
			}
		}
		mNbNestedLock--;
		mLockWork.unlock();
	}

	/**
	 * Hands the writer an executor whose calls go through the lock and transaction bookkeeping.
	 * Every cursor it returns is collected and closed in finally, so each releases its lock level
	 * even if the writer throws.
	 */
	private <T> T execSqlImpl(final SqlWriter<T> sqlWriter) {
		final Collection<Cursor> cursors = new ArrayList<Cursor>();
		try {
			return sqlWriter.execute(new SqlExecutor() {
				@Override
				public void execSQL(String sql, String... bindArgs) {
					// WRITING_CLIENT always passes isWorkTypePossible, so this runs whenever the
					// lock is obtained.
					if (beginSqlClientWrite()) {
						try {
							DatabaseManagerImpl.this.mSQLiteManager.execSQL(CLIENT_NAME, sql, bindArgs);
						} finally {
							endSqlClientWrite();
						}
					}
				}

				@Override
				public Cursor rawQueryWithType(SqlWorkType workType, String sql, String[] selectionArgs) {
					Cursor cursor;
					try {
						cursor = DatabaseManagerImpl.this.rawQueryWithType(workType, sql, selectionArgs);
					} catch (SQLiteException e) {
						Logger.e(TAG, "SQLException : " + e.getMessage(), e);
						// A query that fails after its work level began leaves no cursor to end
						// that level, so it is ended here. Corruption is rethrown so execSQL can
						// retry; other SQLite errors yield a null cursor.
						endSqlClientWrite();
						if (e instanceof SQLiteDatabaseCorruptException) {
							throw e;
						}
						cursor = null;
					}
					if (cursor != null) {
						cursors.add(cursor);
					}
					return cursor;
				}
			});
		} finally {
			for (Cursor cursor : cursors) {
				closeRawQueryWithType(cursor);
			}
		}
	}

	/**
	 * Counts tables of that name in the attached mag schema's sqlite_master. It runs on the client
	 * database without a work level, so the caller holds the lock itself.
	 */
	private boolean isMagTableExist(String table) {
		int nb = 0;
		Cursor tmp = mSQLiteManager.rawQuery(CLIENT_NAME, "SELECT count(*) FROM mag.sqlite_master WHERE type='table' AND name=?", new String[]{table});
		if (tmp != null) {
			if (tmp.moveToFirst()) {
				nb = tmp.getInt(0);
			}
			tmp.close();
		}

		return (nb > 0);
	}



	/**
	 * The combined read type needs both nat and mag attached, and the NAT read type needs nat
	 * alone. Any other type, including client writes, is allowed.
	 */
	private boolean isWorkTypePossible(SqlExecutor.SqlWorkType workType) {
		boolean result = true;
		if ((workType == SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB) &&
				((!mSynchronizedDBOpenedMag) || (!mSynchronizedDBOpenedNat))) {
			result = false;
			Logger.e(TAG, "FAIL isWorkTypePossible NAT+MAG");
		} else if ((workType == SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB) && (!mSynchronizedDBOpenedNat)) {
			result = false;
			Logger.e(TAG, "FAIL isWorkTypePossible NAT");
		}
		return result;
	}

	/**
	 * On success the cursor is returned with its work level still open, so it must be released
	 * through closeRawQueryWithType. A refused work type gives null with nothing held.
	 */
	private Cursor rawQueryWithType(SqlExecutor.SqlWorkType workType, String sql, String[] selectionArgs) {
		if (!beginSqlWork(workType)) {
			return null;
		}

		Logger.v(TAG, "SQL query: " + sql);
		return mSQLiteManager.rawQuery(CLIENT_NAME, sql, selectionArgs);
	}

	/**
	 * Looks up the value for table noeuds_produits and name ConcatSeparator in the mag config
	 * table, and reports whether it is a single comma. The outer lock is reentrant, so the inner
	 * work level nests inside it. A missing table or a null cursor gives false.
	 */
	private boolean testIsMagDBConcatenate() {
		mLockWork.lock();
		try {
			if (!isMagTableExist(ShelvesDataBase.FLUX_MAG_CONFIG.getName()))  return false;

			Cursor c = rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
					QueryBuilder.SELECT(ShelvesDataBase.FLUX_MAG_CONFIG_VALUE)
					.where(
							ExpBuilder.AND(
									ExpBuilder.EQUALS(
											ExpBuilder.c(ShelvesDataBase.FLUX_MAG_CONFIG_TABLE_NAME),
											ExpBuilder.l("noeuds_produits")
									),
									ExpBuilder.EQUALS(
											ExpBuilder.c(ShelvesDataBase.FLUX_MAG_CONFIG_NAME),
											ExpBuilder.l("ConcatSeparator")
									)
							)
					).toString(), new String[]{});
			if (c != null) {
				final boolean isConcat = (c.moveToFirst() && ",".equals(c.getString(0)));
				closeRawQueryWithType(c);
				return isConcat;
			}
		} finally {
			mLockWork.unlock();
		}

		return false;
	}

	@Override
	public void closeSynchronizedDB() {
		mLockWork.lock();
		try {
			Logger.v(TAG, "Close synchronized databases");
			// Open work levels are only logged here; detaching still goes ahead.
			if (mNbNestedLock != 0) {
				Logger.e(TAG, "SEVERE PROBLEM : closeSynchronizedDB with NestedLock not 0!");
			}
			detachSyncDatabase();
			// Clearing the flags makes reads of the synchronized work types fail
			// isWorkTypePossible until the databases are opened again.
			mSynchronizedDBOpenedNat = false;
			mSynchronizedDBOpenedMag = false;
		} finally {
			mLockWork.unlock();
		}
	}

	@Override
	public void compileStatement(String sql, SQLStatementReceiver sqlStatementReceiver) {
		// The statement is compiled and handed to the receiver inside one write level, so
		// everything the receiver does with it shares the client transaction. The statement is
		// closed before that level ends.
		if (!beginSqlClientWrite()) {
			return;
		}
		SQLiteStatement stmt = mSQLiteManager.compileStatement(CLIENT_NAME, sql);
		if (stmt != null) {
			try {
				sqlStatementReceiver.onSqlStatement(stmt);
			} finally {
				stmt.close();
				endSqlClientWrite();
			}
		} else {
			endSqlClientWrite();
		}
	}

	protected void detachSyncDatabase() {
		mSQLiteManager.detachDatabaseOnly(CLIENT_NAME, "nat");
		mSQLiteManager.detachDatabaseOnly(CLIENT_NAME, "mag");
	}

	/**
	 * Resolves both file names through getFile. A null or empty name leaves that schema
	 * unattached, and openDatabases later derives the opened flags from the same fields.
	 */
	protected void doAttachDatabase(Config config) {
		mNatNameDatabase = getFile(config.getPERSISTENCE_NAT_FILENAME());
		mMagNameDatabase = getFile(config.getPERSISTENCE_MAG_FILENAME());
		if ((mNatNameDatabase != null) && (mNatNameDatabase.length() > 0)) {
			mSQLiteManager.attachDatabaseOnly(CLIENT_NAME, mNatNameDatabase, "nat");
		}
		if ((mMagNameDatabase != null) && (mMagNameDatabase.length() > 0)) {
			mSQLiteManager.attachDatabaseOnly(CLIENT_NAME, mMagNameDatabase, "mag");
		}
	}

	@Override
	public <T> T execSQL(SqlWriter<T> sqlWriter) {
		try {
			return execSqlImpl(sqlWriter);
		} catch (SQLiteDatabaseCorruptException e) {
			try {
				return execSqlImpl(sqlWriter);
			} catch (SQLiteDatabaseCorruptException ex) {
				throw ex;
			}
		}
	}

	@Override
	public File getDatabaseDirectory() {
		return databaseDirectory;
	}

	@Override
	public String getFile(java.lang.String filename) {
		// Resolves the file through a native call, given the database directory's absolute path
		// and the requested name.
		return PatchClientJni.getFile(getDatabaseDirectory().getAbsolutePath(), filename);
	}

	/**
	 * Registers the client database, with its creation statements, under CLIENT_NAME and
	 * CLIENT_VERSION, then attaches the synchronized databases.
	 */
	protected void initializeDatabases(Context context, Config config, SQLRequest sqlRequests) {
		mSQLiteManager = new SQLiteDBManager(context);
		mSQLiteManager.addDatabaseFromRequests(CLIENT_NAME, CLIENT_VERSION, sqlRequests.getCREATE_TABLE_CLIENT_IF_NOT_EXISTS());

		openDatabases(config);
	}

	@Override
	public boolean isMagDBConcatenate() {
		return mIsMagDBConcatenate;
	}

	protected void openDatabases(Config config) {
		Logger.v(TAG, "Start open of database");
		attachSyncDatabases(config);

		// The flags are set before testIsMagDBConcatenate runs, and its combined read needs both
		// nat and mag. If nat is missing, the query is refused and concatenation reads as false.
		mSynchronizedDBOpenedMag = ((mMagNameDatabase != null) && (mMagNameDatabase.length() > 0));
		mSynchronizedDBOpenedNat = ((mNatNameDatabase != null) && (mNatNameDatabase.length() > 0));
		mIsMagDBConcatenate = mSynchronizedDBOpenedMag && testIsMagDBConcatenate();
	}

	@Override
	public void reOpenSynchronizedDB()
	{
		mLockWork.lock();
		try {
			Logger.v(TAG, "Re-open synchronized databases");
			if (mNbNestedLock != 0)
			{
				Logger.e(TAG, "SEVERE PROBLEM : reOpenSynchronizedDB with NestedLock not 0 !!");
			}

			// closeSynchronizedDB takes the same lock again, which ReentrantLock allows. When
			// neither database is open it is skipped, and openDatabases still detaches before
			// attaching.
			if (mSynchronizedDBOpenedNat || mSynchronizedDBOpenedMag) {
				closeSynchronizedDB();
			}

			openDatabases(config);
		} finally {
			mLockWork.unlock();
		}
	}
}
