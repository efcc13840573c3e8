/*
 * Manages a single table of one PromoItem type, in its own SQLite database, through ORMLite. When
 * the database file is first created, onCreate creates the table. getDao builds the DAO on first
 * use and caches it for later calls. clearDb empties the table, or drops and recreates it if
 * emptying fails. Upgrades change nothing, and close does nothing, so one helper instance stays
 * open for every caller.
 */
package com.lanlevio.edrive.manager.segmentation.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.Nullable;

import com.lanlevio.edrive.utils.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Base database helper for promo segmentation.
 *
 * @param <T> The type of the table's items
 */
public abstract class AbstractPromoDatabaseHelper<T extends PromoItem> extends OrmLiteSqliteOpenHelper {

    private static final String TAG = AbstractPromoDatabaseHelper.class.getCanonicalName();

    /**
     * The annotated item class whose table is created, cleared and dropped; its name also appears
     * in every log message.
     */
    private final Class<T> tableType;
    private final String databaseName;

    /**
     * The DAO giving access to database items.
     */
    private Dao<T, Integer> dao;

    AbstractPromoDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, Class<T> itemsType) {
        super(context, databaseName, factory, databaseVersion);
        this.tableType = itemsType;
        this.databaseName = databaseName;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // createTableIfNotExists leaves an existing table in place, and a failure is only logged,
        // so no exception leaves onCreate.
        if (createTable()) {
            Log.i(TAG, "Table for promo items " + tableType.getCanonicalName() + " created successfully in database " + databaseName);
        } else {
            Log.e(TAG, "Can't create table for promo items " + tableType.getCanonicalName() + " in database " + databaseName);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Nothing to do on upgrade
    }

    @Override
    public void close() {
        // Left empty so the shared helper is never closed
    }

    @Nullable
    public Dao<T, Integer> getDao() {
        // The DAO is cached only after it is created without error; if creation throws, dao stays
        // null, null is returned, and the next call tries again, so callers must handle null.
        if (dao == null) {
            try {
                dao = getDao(tableType);
            } catch (SQLException e) {
                Logger.e(TAG, "Error creating the DAO for items " + tableType.getCanonicalName() + " in db :: " + e.toString());
            }
        }
        return dao;
    }

    /**
     * Clears the items table, or drops and recreates it if clearing fails.
     */
    public void clearDb() {
        // The drop ignores errors and the result of the recreate is not checked, so the table may
        // still be missing afterwards if creation fails too.
        if (! clearTable()) {
            dropTable();
            createTable();
        }
    }

    private boolean clearTable() {
        boolean success = false;
        try {
            // Deletes every row but keeps the table and its schema.
            TableUtils.clearTable(getConnectionSource(), tableType);
            success = true;
        } catch (SQLException e) {
            Log.e(TAG, "Error clearing table " + tableType.getCanonicalName() + " in db " + databaseName + " :: " + e.toString());
        }
        return success;
    }

    private boolean createTable() {
        boolean success = false;
        try {
            TableUtils.createTableIfNotExists(getConnectionSource(), tableType);
            success = true;
        } catch (SQLException e) {
            Log.e(TAG, "Error creating table + " + tableType.getCanonicalName() + " in db " + databaseName + " :: " + e.toString());
        }
        return success;
    }

    private void dropTable() {
        try {
            // The true flag tells ORMLite to ignore errors from the drop statements rather than
            // stop at the first one.
            TableUtils.dropTable(getConnectionSource(), tableType, true);
        } catch (SQLException e) {
            Log.e(TAG, "Error dropping table " + tableType.getCanonicalName() + " in db " + databaseName + " :: " + e.toString());
        }
    }

}
