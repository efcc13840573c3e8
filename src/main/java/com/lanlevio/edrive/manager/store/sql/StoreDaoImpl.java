/*
 * Reads stores from the local database through databaseManager.execSQL, with each query running
 * inside an SqlWriter callback whose result execSQL returns. Query text comes from the injected
 * sqlRequest. readStore turns one cursor row into a Store by looking up each column's position in
 * the Select that produced the row, so get and getAll can share it across their different queries.
 * The constructor injects sqlRequest and the base class's databaseManager through the component.
 */
package com.lanlevio.edrive.manager.store.sql;

import android.database.Cursor;
import android.location.Location;

import com.lanlevio.edrive.BaseDao;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.store.Store;
import com.lanlevio.edrive.manager.store.comparators.StoreDefaultComparator;
import com.lanlevio.edrive.utils.Logger;
import com.lanlevio.sql.Select;

import java.util.SortedSet;
import java.util.TreeSet;

import javax.inject.Inject;

public class StoreDaoImpl extends BaseDao implements StoreDao {

    public StoreDaoImpl() {
        DIManagerEDrive.getComponent().inject(this);
    }

    protected static final String TAG = "StoreDaoImpl";
    private final static int MAX_SUGGESTS = 20;

    @Inject
    protected SQLRequest sqlRequest;

    /**
     * Left-pads the zip code with zeros up to five digits.
     */
    protected static String handleZipCode(String zipCode) {
        // Zip codes of five or more characters pass through unchanged, and a null argument throws
        // NullPointerException at length(). The column is declared INTEGER, so a stored 1000 is
        // read back as "1000" and becomes "01000".
        StringBuilder paddedZipCode = new StringBuilder();
        for (int i = zipCode.length(); i < 5; i++) {
            paddedZipCode.append("0");
        }
        paddedZipCode.append(zipCode);

        return paddedZipCode.toString();
    }

    @Override
    public boolean exists(final String storeId) {
        return databaseManager.execSQL(new SqlWriter<Boolean>() {
            @Override
            public Boolean execute(SqlExecutor sql) {
                Cursor cursor = sql.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB, sqlRequest.getSTORE_EXISTS().toString(), storeId);
                // False when the cursor is null, has no row, or its first column holds anything
                // other than 1.
                return cursor != null && cursor.moveToFirst() && cursor.getInt(0) == 1;
            }
        });

    }

    @Override
    public Store get(final int ordre) {
        return databaseManager.execSQL(new SqlWriter<Store>() {
            @Override
            public Store execute(SqlExecutor sql) {

                // The int order is bound as a string argument, so 7 becomes "7".
                Cursor cursor = sql.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB, sqlRequest.getGET_STORE().toString(), ordre + "");
                if (cursor != null && cursor.moveToFirst()) {
                    return readStore(sqlRequest.getGET_STORE(), cursor);
                }

                // When no row matches, a placeholder store is returned instead of null, with
                // identifier "0", status 2 and departement "00"; city, closing, director and both
                // mails stay unset.
                Store defaultStore = new Store();
                defaultStore.setIdentifier("0");
                defaultStore.setName("");
                defaultStore.setStatus(2);
                defaultStore.setStreetAndNumber("");
                defaultStore.setZipCode("");
                defaultStore.setDepartement("00");
                defaultStore.setTel("");
                defaultStore.setOpening("");
                return defaultStore;
            }
        });
    }

    @Override
    public SortedSet<Store> getAll() {
        return databaseManager.execSQL(new SqlWriter<SortedSet<Store>>() {
            @Override
            public SortedSet<Store> execute(SqlExecutor connection) {
                // A TreeSet keeps stores in StoreDefaultComparator order and keeps only one of any
                // two stores the comparator ranks equal.
                SortedSet<Store> set = new TreeSet<Store>(new StoreDefaultComparator());
                Cursor cursor = connection.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB, sqlRequest.getGET_STORES().toString());
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        Store store = readStore(sqlRequest.getGET_STORES(), cursor);
                        // Rows whose store reports itself not open are skipped, so the set may be
                        // empty but is never null.
                        if (store.isOpen()) {
                            set.add(store);
                        }
                    } while (cursor.moveToNext());

                }
                return set;
            }
        });
    }

    protected Store readStore(Select _select, Cursor _cursor) {
        Store store = new Store();
        // Column positions come from the Select, so any query passed in must include every column
        // read here.
        store.setOrder(_cursor.getInt(_select.indexOf(StoreDataBase.STORE_ORDRE)));
        store.setIdentifier(_cursor.getString(_select.indexOf(StoreDataBase.STORE_ID)));
        store.setName(_cursor.getString(_select.indexOf(StoreDataBase.STORE_NOM)));
        store.setStatus(_cursor.getInt(_select.indexOf(StoreDataBase.STORE_STATUT)));

        String coords[] = _cursor.getString(_select.indexOf(StoreDataBase.STORE_AVAD)).split(",");

        try{
            // Only a value with exactly two comma-separated parts sets a location: "48.85,2.35"
            // gives latitude 48.85 and longitude 2.35, and any other shape leaves the store
            // without one.
            if (coords.length == 2) {
                double lat = 0, lng = 0;

                if (coords[0] != null && coords[1] != null) {
                    lat = Double.valueOf(coords[0]);
                    lng = Double.valueOf(coords[1]);
                }

                Location locationTmp = new Location("database");
                locationTmp.setLatitude(lat);
                locationTmp.setLongitude(lng);
                store.setLocation(locationTmp);
            }
        }catch (Exception e){
            Logger.e(TAG, "Exception : " +e.getMessage(), e );
        }


        store.setStreetAndNumber(_cursor.getString(_select.indexOf(StoreDataBase.STORE_NUM)));
        store.setZipCode(handleZipCode(_cursor.getString(_select.indexOf(StoreDataBase.STORE_CODE_POSTAL))));
        store.setCity(_cursor.getString(_select.indexOf(StoreDataBase.STORE_VILLE)));
        store.setDepartement(_cursor.getString(_select.indexOf(StoreDataBase.STORE_DEPARTEMENT)));
        store.setTel(_cursor.getString(_select.indexOf(StoreDataBase.STORE_TELEPHONE)));
        store.setOpening(_cursor.getString(_select.indexOf(StoreDataBase.STORE_OUVERTURE)));
        store.setClosing(_cursor.getString(_select.indexOf(StoreDataBase.STORE_FERMETURE)));
        store.setDirector(_cursor.getString(_select.indexOf(StoreDataBase.STORE_NOM_DIRECTEUR)));
        store.setMail(_cursor.getString(_select.indexOf(StoreDataBase.STORE_MAIL)));
        store.setContactMail(_cursor.getString(_select.indexOf(StoreDataBase.STORE_CONTACT_MAIL)));
        return store;
    }
}
