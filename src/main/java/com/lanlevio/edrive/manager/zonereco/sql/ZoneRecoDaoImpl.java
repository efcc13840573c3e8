/*
 * Reads ZoneReco rows from a local SQL database through the databaseManager inherited from
 * BaseDao, with one query per public method. Each method passes a lambda to
 * databaseManager.execSQL. The lambda runs its query with the READING_CLIENT work type, walks the
 * cursor and builds one ZoneReco per distinct zoneId. Dependencies are injected from the
 * constructor, so an instance can query as soon as it is built.
 */
package com.lanlevio.edrive.manager.zonereco.sql;

import android.database.Cursor;

import com.lanlevio.edrive.BaseDao;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.zonereco.ZoneReco;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ZoneRecoDaoImpl extends BaseDao implements ZoneRecoDao {

    /**
     * The column order here fixes the cursor indexes 0 to 7 that every method reads, so adding or
     * moving a column means changing those indexes too.
     */
    public static final String GET_FROM_SHELF_N3 = "SELECT zonerecos.zoneId, zoneTypeApp, zoneIdApp, imgApp, title, nbProductsDisplayed, nbProducts, cugs" +
            " FROM zonerecos_rayons" +
            " JOIN zonerecos ON zonerecos_rayons.zoneId = zonerecos.zoneId" +
            " WHERE zonerecos_rayons.rayonN3 = ?";

    /**
     * Same eight columns as the shelf query, filtered on the literal zoneTypeApp value 'Mesachats'
     * and taking no parameters.
     */
    public static final String GET_FROM_MY_PURCHASES = "SELECT zonerecos.zoneId, zoneTypeApp, zoneIdApp, imgApp, title, nbProductsDisplayed, nbProducts, cugs" +
            " FROM zonerecos" +
            " WHERE zoneTypeApp = 'Mesachats'";

    /**
     * Same eight columns again, filtered on the literal zoneTypeApp value 'Recherche'.
     */
    public static final String GET_FROM_SEARCH = "SELECT zonerecos.zoneId, zoneTypeApp, zoneIdApp, imgApp, title, nbProductsDisplayed, nbProducts, cugs" +
            " FROM zonerecos" +
            " WHERE zoneTypeApp = 'Recherche'";

    private static final DateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Inject
    SQLRequest sqlRequest;

    public ZoneRecoDaoImpl() {
        // Sets databaseManager and sqlRequest through the DI component before any query can run;
        // without this call, databaseManager would still be null when a get method calls execSQL.
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public List<ZoneReco> getFromMyPurchases() {

        // The list the lambda returns becomes the method's result. A null cursor, or one with no
        // rows, skips the loop, and the lambda then returns an empty list.
        return databaseManager.execSQL(executor -> {
            List<ZoneReco> zoneRecos = new ArrayList<ZoneReco>();
            List<String> zoneIds = new ArrayList<>();
            Cursor cursor = executor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT,
                    GET_FROM_MY_PURCHASES);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    //parcours des résultats
                    String zoneId = cursor.getString(0);
                    // Only the first row for each zoneId is kept. Rows with zoneIds Z1, Z2, Z1
                    // give two ZoneReco objects, built from the first and second rows. The check
                    // is a linear scan of zoneIds.
                    if(!zoneIds.contains(zoneId)){
                        // Constructor arguments follow the SELECT order: zoneId, zoneTypeApp,
                        // zoneIdApp, imgApp, title, nbProductsDisplayed and nbProducts read as
                        // ints, then cugs.
                        zoneRecos.add(new ZoneReco(zoneId,
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getInt(5),
                                cursor.getInt(6),
                                cursor.getString(7)));
                        // Recording the id only after the add is what makes later rows with the
                        // same zoneId skip.
                        zoneIds.add(zoneId);
                    }

                } while (cursor.moveToNext());
            }
            return zoneRecos;
        });

    }

    @Override
    public List<ZoneReco> getFromSearch() {

        // Same cursor walk and zoneId de-duplication as getFromMyPurchases; only the query
        // differs.
        return databaseManager.execSQL(executor -> {
            List<ZoneReco> zoneRecos = new ArrayList<ZoneReco>();
            List<String> zoneIds = new ArrayList<>();
            Cursor cursor = executor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT,
                    GET_FROM_SEARCH);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    //parcours des résultats
                    String zoneId = cursor.getString(0);
                    if(!zoneIds.contains(zoneId)){
                        zoneRecos.add(new ZoneReco(zoneId,
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getInt(5),
                                cursor.getInt(6),
                                cursor.getString(7)));
                        zoneIds.add(zoneId);
                    }

                } while (cursor.moveToNext());
            }
            return zoneRecos;
        });

    }

    @Override
    public List<ZoneReco> getFromShelfN3(String rayonN3) {

        return databaseManager.execSQL(executor -> {
            List<ZoneReco> zoneRecos = new ArrayList<ZoneReco>();
            List<String> zoneIds = new ArrayList<>();

            // rayonN3 is bound to the single ? placeholder rather than concatenated into the SQL
            // text.
            Cursor cursor = executor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT,
                    GET_FROM_SHELF_N3,
                    rayonN3);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    //parcours des résultats
                    String zoneId = cursor.getString(0);
                    // Here duplicates can come from the join, when several zonerecos_rayons rows
                    // link the same zone to this rayonN3.
                    if(!zoneIds.contains(zoneId)){
                        zoneRecos.add(new ZoneReco(zoneId,
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getInt(5),
                                cursor.getInt(6),
                                cursor.getString(7)));
                        zoneIds.add(zoneId);
                    }


                } while (cursor.moveToNext());
            }
            return zoneRecos;
        });

    }

}
