package com.lanlevio.chronodrive.launch.store.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import com.lanlevio.chronodrive.launch.store.City;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.List;

import timber.log.Timber;

/**
 * OrmLite helper over a city database that ships as an asset and is copied into the app's
 * databases folder.
 */
public class CityDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "CityDatabaseHelper";

    private static final int DB_VERSION = 1;

    private final Context mContext;

    private SQLiteDatabase mDataBase;
    private static String DB_PATH;
    private static String DB_NAME = "BASE_CITY_GEOLOC.sqlite";

    public CityDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.mContext = context;
        // DB_PATH is static, so each new helper overwrites it with the same package path.
        DB_PATH = Environment.getDataDirectory()
                + "/data/"
                + mContext.getPackageName()
                + "/databases/";

    }

    /**
     * Left empty: the City table comes from the copied asset or from createDataBase.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
    }

    /**
     * True only if the file opens read-only; any SQLiteException counts as absent. The probe
     * handle is closed at once.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try{
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch(SQLiteException e){
            Timber.w("Error Database doesn't exist yet");
        }

        if(checkDB != null){
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     * */
    private void copyDataBase() throws IOException {
        Timber.i("TRY TO READ ASSETS DB ::");
        //Open your local db as the input stream
        InputStream myInput = mContext.getAssets().open(DB_NAME);
        try {
            // Path to the just created empty db
            String outFileName = DB_PATH + DB_NAME;
            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            try {
                //transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                // Copies in 1 KB chunks until read reports end of stream.
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                //Close the streams
                myOutput.flush();
            } finally {
                myOutput.close();
            }
        } finally {
            myInput.close();
        }
    }
    /**
     * CREATE_IF_NECESSARY means a missing file yields a new empty database instead of an error.
     */
    public void openDataBase() {
        //Open the database
        String myPath = DB_PATH + DB_NAME;
        mDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
    }
    @Override
    public synchronized void close() {
        // Closes the handle from openDataBase as well as OrmLite's own connection.
        if (mDataBase != null)
            mDataBase.close();
        super.close();
    }

    /**
     * If the file exists, only ensures the City table; otherwise creates an empty file, closes it
     * and overwrites it with the asset. Copy errors are only logged.
     */
    public void createDataBase() {
        if (checkDataBase()) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, City.class);
            } catch (SQLException e) {
                Timber.e("Could not create table City");
            }
        } else {
            //By calling this method and empty database will be created into the default system
            // path of your application so we are going to be able to overwrite that database with
            // your database.
            this.getReadableDatabase();
            // Closed before copying so no open handle sits on the file being overwritten.
            close();
            //Copy the database from assets
            try {
                copyDataBase();
            } catch (IOException e) {
                Timber.e("Error copying database" , e);
            }
        }
    }

    /**
     * Returns at most 5 cities, or null if the query fails.
     */
    public List<City> get20Cities() {
        java.util.List<City> cities = null;
        try {
            Dao<City, Integer> cityDao = getDao(City.class);
            QueryBuilder<City, Integer> queryBuilder = cityDao.queryBuilder();
            cities = queryBuilder.limit((long) 5).query();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return cities;
    }

    /**
     * Returns every row, or null if the query fails.
     */
    public List<City> getAllCities() {
        List<City> cities = null;
        try {
            Dao<City, Integer> cityDao = getDao(City.class);
            QueryBuilder<City, Integer> queryBuilder = cityDao.queryBuilder();
            cities = queryBuilder.query();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return cities;
    }

    /**
     * Null when the DAO cannot be made.
     */
    public Dao<City, Integer> getCityDao() {
        Dao<City, Integer> cityDao = null;
        try {
            cityDao = getDao(City.class);
        } catch (SQLException e) {
            Timber.e(e);
        }
        return cityDao;
    }
}
