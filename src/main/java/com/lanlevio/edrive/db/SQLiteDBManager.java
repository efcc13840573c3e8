package com.lanlevio.edrive.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanlevio.edrive.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Manage opened databases and a list of database that can be opened.
 */
public class SQLiteDBManager {

    private final Context context;
    private final File path;
    private Map<String, SQLiteDatabase> databasesMap;


    private Set<String> attachedDb;

    public SQLiteDBManager(Context context) {
        attachedDb = new HashSet<String>();
        this.context = context;
        // getDatabasePath is used only to find the application's database folder. No file named
        // "test" is created. mkdirs makes sure later copies and opens have a directory.
        path = context.getDatabasePath("test").getParentFile();
        path.mkdirs();
        databasesMap = new HashMap<String, SQLiteDatabase>();
    }

    private synchronized void closeDBs() {
        if (databasesMap.size() > 0)
            for (String base : databasesMap.keySet())
                databasesMap.get(base).close();
    }

    private boolean containsAndNotNullDatabase(String key) {
        return databasesMap.containsKey(key) && databasesMap.get(key) != null;
    }

    /**
     * A null data array means the asset with the same name is copied. The target file is
     * overwritten, 32 KB at a time.
     */
    private synchronized void copyDatabase(String name, byte[] data) throws IOException {
        InputStream input;
        if (data == null)
            input = context.getAssets().open(name);
        else input = new ByteArrayInputStream(data);
        File target = new File(path, name);
        boolean copied = false;
        try {
            OutputStream output = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[32768];
                int size;
                while ((size = input.read(buffer)) > 0) {
                    output.write(buffer, 0, size);
                }
                output.flush();
            } finally {
                output.close();
            }
            copied = true;
        } finally {
            input.close();
            if (!copied)
                target.delete();
        }
    }

    /**
     * Crée une nouvelle base dans l'application ou ouvre dans le cas où elle existe.
     *
     * @param name le nom de la base à créer.
     * @return la base ouverte.
     * @throws IOException
     */
    private SQLiteDatabase createAndOpenDatabase(String name, byte[] datas) throws IOException {
        createDatabase(name, datas);
        return openDatabase(name);
    }

    /**
     * Crée une nouvelle base dans l'application.
     *
     * @param name le nom de la base à créer.
     */
    private synchronized void createDatabase(String name, byte[] datas) throws IOException {
        // An existing file is kept, so an asset is copied only the first time. Newer asset content
        // under the same name is not copied.
        if (!databaseExist(name)) {
            copyDatabase(name, datas);
        }
    }

    /**
     * Create a new base if not exist and apply sql requests to the database.
     *
     * @param name       The name of the database to create
     * @param version    The version of database to creat.
     * @param DLLRequest The array of statement that represent database.
     */
    private void createManuallyDatabase(String name, int version, String[] DLLRequest) {
        SQLiteDatabase db;
        boolean exist = databaseExist(name);
        // If the base doesn't exist yet, removes all databases files whose name contains the name without its version.
        if (!exist)
            removeOldBases(name.replace(String.valueOf(version), ""));
        if (exist) {
            db = containsAndNotNullDatabase(name) ? databasesMap.get(name) : openDatabase(name);
        } else {
            db = SQLiteDatabase.openOrCreateDatabase(new File(path, name), null);
        }
        // The connection is registered before the DDL loop because execSQL looks databases up by
        // name. Without this line it returns false and no statement runs.
        databasesMap.put(name, db);
        if (DLLRequest != null) {
            for (String request : DLLRequest) {
                // The DDL runs on existing bases too, so every statement must be safe to repeat.
                execSQL(name, request);
            }
        }
    }

    /**
     * Vérifie que la base désignée par le "name" est bien présente sur le téléphone de l'utilisateur.
     *
     * @param name le nom de la base.
     * @return true si la base existe.
     */
    private boolean databaseExist(String name) {
        File dbfile = new File(path, name);
        return dbfile.exists();
    }

    /**
     * Ouvre une base et retourne une instance de la classe android.database.sqlite.SQLiteDatabase.
     *
     * @param name le nom de la base.
     * @return une instance de SqliteDatabase.
     */
    private synchronized SQLiteDatabase openDatabase(String name) {
        // NO_LOCALIZED_COLLATORS skips the locale setup, so files copied from assets need no
        // android_metadata table. The file must already exist.
        return SQLiteDatabase.openDatabase(new File(path, name).getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    private void removeOldBases(final String baseName) {
        File[] databaseLists = path.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().contains(baseName);
            }
        });
        for (File file : databaseLists) {
            file.delete();
        }
    }

    public synchronized void addDatabaseFromAsset(String name) {
        SQLiteDatabase databaseToOpen;
        try {
            if (containsAndNotNullDatabase(name))
                return;
            databaseToOpen = createAndOpenDatabase(name, null);
            databasesMap.put(name, databaseToOpen);
        } catch (IOException e) {
            // On failure the name is never added to the map, so later calls on it return false or
            // null.
            e.printStackTrace();
        }
    }

    public synchronized void addDatabaseFromRequests(String name, int version, String[] DDLRequests) {
        createManuallyDatabase(name, version, DDLRequests);
    }

    /**
     * Attache une base de données en lui assignant un alias.
     *
     * @param dataBaseToAdd le nom de la base a attacher.
     * @param file          un chemin vers la base de données.
     * @param alias         l'alias de la base de données.
     */
    public synchronized void attachDatabaseOnly(String dataBaseToAdd, String file, String alias) {
        // Each alias is attached only once. It is recorded after execSQL, so a failed attach
        // leaves the alias free to retry.
        if (containsAndNotNullDatabase(dataBaseToAdd) && !attachedDb.contains(alias)) {
            Logger.d("attach", dataBaseToAdd + "is open : " + databasesMap.get(dataBaseToAdd).isOpen());
            String query = "attach database " + "'" + file + "'" + " as " + alias;
            databasesMap.get(dataBaseToAdd).execSQL(query);
            attachedDb.add(alias);
        }
    }

    /**
     * Attacher une base de données en la créer en mémoire.Elle ne sera pas persistée, donc la création
     * de la base et des tables devra être faite à chaque attachement.
     *
     * @param dataBaseToAttach le nom de la base à attacher
     * @param alias            l'alias à lui assigner.
     */
    public synchronized void attachMemoryDatabase(String dataBaseToAttach, String alias) {
        // The in-memory base and its tables are lost when it is detached or the connection closes.
        if (containsAndNotNullDatabase(dataBaseToAttach) && !attachedDb.contains(alias)) {
            databasesMap.get(dataBaseToAttach).execSQL("attach database ':memory:' as " + alias);
            attachedDb.add(alias);
        }
    }

    /**
     * Commence une transaction sur la base.
     *
     * @param name le nom de la base.
     * @return true si la transaction a été commencée
     */
    public synchronized boolean beginTransaction(String name) {

        synchronized (databasesMap) {
            if (databasesMap.get(name) == null) {
                return false;
            } else {
                if (containsAndNotNullDatabase(name)) {
                    databasesMap.get(name).beginTransaction();
                    return true;
                } else return false;
            }
        }
    }

    public synchronized void closeDBsAndRemovesOfList() {
        closeDBs();
        databasesMap.clear();
        attachedDb.clear();
    }

    /**
     * Create SQLiteStatement for given database name.
     *
     * @param databaseName the name of the database.
     * @param statement    The statement to database.
     * @return SQLiteStatement of statement
     * @throws IllegalStateException if there is not database with the given name.
     * @link android.database.sqlite.SQLiteDatabase#compileStatement(String)
     */
    public synchronized SQLiteStatement compileStatement(String databaseName, String statement) {
        synchronized (databasesMap) {
            if (databasesMap.get(databaseName) == null) {
                // Unlike rawQuery, this throws instead of returning null.
                throw new IllegalStateException("no database with name " + databaseName);
            } else {
                return databasesMap.get(databaseName).compileStatement(statement);
            }
        }
    }

    /**
     * Detaches un attached database.
     *
     * @param dataBaseToDetach Le nom de la base attachée.
     * @param alias            l'alias donné à la base au moment de son attachement.
     */
    public synchronized void detachDatabaseOnly(String dataBaseToDetach, String alias) {
        if (containsAndNotNullDatabase(dataBaseToDetach) && attachedDb.contains(alias)) {
            databasesMap.get(dataBaseToDetach).execSQL("detach database " + "'" + alias + "'");
            attachedDb.remove(alias);
        }
    }

    /**
     * Termine une transaction précédemment commencée.
     *
     * @param name le nom de la base sur laquelle a été commencée la transaction.
     * @return true si la transaction a été terminée.
     */
    public synchronized boolean endTransaction(String name) {
        synchronized (databasesMap) {
            if (databasesMap.get(name) == null) {
                return false;
            } else {
                if (containsAndNotNullDatabase(name)) {
                    // The changes are committed only if setTransactionSuccessful was called first;
                    // otherwise they are rolled back.
                    databasesMap.get(name).endTransaction();
                    return true;
                } else return false;
            }
        }
    }

    public synchronized boolean execSQL(String name, String sql, String... params) {
        synchronized (databasesMap) {
            if (databasesMap.get(name) == null) {
                return false;
            } else {
                // Parameters bind to ? in order. Only an unknown name gives false; SQL errors are
                // thrown.
                databasesMap.get(name).execSQL(sql, params);
                return true;
            }
        }
    }

    /**
     * Retourne true si la transaction précedement commencée est encore en cours.
     *
     * @param databaseName le nom de la base.
     * @return true si la transaction est encore en cours.
     */
    public synchronized boolean inTransaction(String databaseName) {
        synchronized (databasesMap) {
            if (databasesMap.get(databaseName) == null) {
                return false;
            } else {
                if (containsAndNotNullDatabase(databaseName))
                    return databasesMap.get(databaseName).inTransaction();
                else return false;
            }
        }
    }

    public synchronized Cursor rawQuery(String name, String sql, String[] selectionArgs) {
        // Returns null for an unknown name, so callers must check. The caller closes the cursor.
        return containsAndNotNullDatabase(name) ? databasesMap.get(name).rawQuery(sql, selectionArgs) : null;
    }

    /**
     * Valide la transaction.
     *
     * @param name le nom de la base qui à reçu les modifications.
     * @return true si les changement ont été validé.
     */
    public synchronized boolean setTransactionSuccessful(String name) {
        synchronized (databasesMap) {
            if (databasesMap.get(name) == null) {
                return false;
            } else {

                if (containsAndNotNullDatabase(name)) {
                    databasesMap.get(name).setTransactionSuccessful();
                    return true;
                } else return false;
            }
        }
    }

}
