package com.lanlevio.edrive.db;

import java.io.File;

public interface DatabaseManager {
    /**
     * The receiver runs inside a client write; nothing is called if the statement cannot be
     * compiled.
     */
    public abstract void compileStatement(String sql, SQLStatementReceiver receiver);

    public abstract <T> T execSQL(SqlWriter<T> sqlWriter);

    /**
     * Returns whether the mag config table exists and has "," as concat separator.
     */
    public abstract boolean isMagDBConcatenate();
    public abstract void reOpenSynchronizedDB();
    public abstract File getDatabaseDirectory();

    String getFile(String s);

    /**
     * Detached databases make queries that need them fail until reOpenSynchronizedDB.
     */
    void closeSynchronizedDB();
}
