/*
 * Reads LVD data from SQLite. Each query is wrapped in a SqlWriter and passed to
 * databaseManager.execSQL, which calls execute with a SqlExecutor. Each query comes from a Select
 * on SQLRequest: toString gives the SQL text, and indexOf gives the cursor position of a column.
 * Column lookups are therefore correct only against the same Select that ran the query. The
 * integer id is bound as a string argument, so idlvd 12 is passed as "12".
 */
package com.lanlevio.edrive.manager.lvd.sql;

import android.database.Cursor;
import android.util.Log;

import com.lanlevio.edrive.BaseDao;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.lvd.LVDList;
import com.lanlevio.sql.Select;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LvdDaoImpl extends BaseDao implements LvdDao {

    protected static final String TAG = "LvdDaoImpl";

    @Inject
    protected SQLRequest sqlRequest;

    /**
     * Injection sets sqlRequest here and databaseManager, which is inherited from BaseDao, before
     * any query can run.
     */
    public LvdDaoImpl() {
        DIManagerEDrive.getComponent().inject(this);
    }
    // ACCES SQLITE

    @Override
    public List<Integer> getAllShelvesIdByIdLvd(final int idlvd) {
        return databaseManager.execSQL(new SqlWriter<List<Integer>>() {
            @Override
            public List<Integer> execute(SqlExecutor sqlExecutor) {
                List<Integer> shelvesList = new ArrayList<>();
                Cursor c = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB, sqlRequest.getGET_ALL_SHELVES_ID_BY_IDLVD().toString(), idlvd + "");
                // The same Select that produced the query is fetched again so indexOf matches the
                // cursor's columns.
                Select select = sqlRequest.getGET_ALL_SHELVES_ID_BY_IDLVD();
                // Either a null cursor or an empty result gives an empty list, not null. Each row
                // adds its id_rayon value.
                if ((c != null) && (c.moveToFirst())) {
                    do {
                        shelvesList.add(c.getInt(select.indexOf(LvdDataBase.LVD_SHELVE_ID)));
                    } while (c.moveToNext());
                }
                return shelvesList;
            }
        });
    }

    @Override
    public LVDList getLVDList(final int identifier) {
        return this.databaseManager.execSQL(new SqlWriter<LVDList>() {
            @Override
            public LVDList execute(SqlExecutor sqlExecutor) {
                Cursor c = null;
                // The finally block closes the cursor on both paths: after a row is mapped and
                // when nothing is found.
                try {
                    c = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB, sqlRequest.getGET_LVD_LIST().toString(), identifier + "");
                    // Only the first row is mapped; any further rows for the same identifier are
                    // ignored.
                    if (c != null && c.moveToFirst()) {
                        Select select = sqlRequest.getGET_LVD_LIST();
                        LVDList lVDList = new LVDList();
                        lVDList.setIdLVD(c.getInt(select.indexOf(LvdDataBase.LVD_LIST_ID)));
                        lVDList.setTypeLVD(c.getInt(select.indexOf(LvdDataBase.LVD_LIST_TYPELVD)));
                        lVDList.setLVDProgressif(c.getInt(select.indexOf(LvdDataBase.LVD_LIST_LVDPROGRESSIF)));
                        lVDList.setMessage(c.getString(select.indexOf(LvdDataBase.LVD_LIST_MESSAGE)));
                        lVDList.setTypePromo(c.getInt(select.indexOf(LvdDataBase.LVD_LIST_TYPEPROMO)));
                        lVDList.setDateFinValidite(c.getString(select.indexOf(LvdDataBase.LVD_LIST_DATE_FIN_VALID)));
                        return lVDList;
                    }
                } finally {
                    if (c != null) {
                        Log.e("LvdDaoImpl.CURSOR", "close cursor");
                        c.close();
                    }
                }
                // Reached when no row matches; LvdManagerImpl.getLVDList passes this null on and
                // is annotated @Nullable.
                return null;
            }
        });
    }

    @Override
    public Integer getShelveIdLvd(final String idShelve) {
        return this.databaseManager.execSQL(new SqlWriter<Integer>() {
            @Override
            public Integer execute(SqlExecutor sqlExecutor) {
                Cursor c = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB, sqlRequest.getGET_SHELVE_IDLVD().toString(), idShelve + "");
                // Null means that no lvd_visible_mag row exists for the shelf; otherwise only the
                // first row's idLVD is returned.
                if (c == null || !c.moveToFirst()) {
                    return null;
                }
                return c.getInt(sqlRequest.getGET_SHELVE_IDLVD().indexOf(LvdDataBase.LVD_ID));
            }
        });
    }



}
