/*
 * Stores dues in the SQLite dues table through the shared database manager. getAll reads rows with
 * a prebuilt select, and removeAll runs a delete over the whole table. saveAll binds each Due into
 * one compiled insert statement. The column order in GET_DUES and SAVE_DUE_PARAM fixes the cursor
 * indexes and bind positions used below, so all three must change together.
 */
package fr.lanlevio.datamanager.manager.dues.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlevio.edrive.db.SQLStatementReceiver;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.sql.Delete;
import com.lanlevio.sql.Insert;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;

import fr.lanlevio.datamanager.BaseDao;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.dues.Due;

import java.util.ArrayList;
import java.util.List;

public class DuesDaoImpl extends BaseDao implements DuesDao {

    //  SELECT
    //  ___________________________
    private static final Select GET_DUES = QueryBuilder.SELECT(
            DuesDataBase.DUE_TYPE,
            DuesDataBase.DUE_AMOUNT,
            DuesDataBase.DUE_VALIDITY,
            DuesDataBase.DUE_REF,
            DuesDataBase.DUE_STATUS
    );

    // INSERT
    //  ___________________________
    private static final Insert SAVE_DUE_PARAM = QueryBuilder.INSERT(
            Insert.Conflict.NONE,
            DuesDataBase.DUE_TYPE,
            DuesDataBase.DUE_AMOUNT,
            DuesDataBase.DUE_VALIDITY,
            DuesDataBase.DUE_REF,
            DuesDataBase.DUE_STATUS
    );

    // DELETE
    //  ___________________________
    private static final Delete REMOVE_ALL_DUES = QueryBuilder.DELETE().from(DuesDataBase.DUES_TABLE);

    //_________________________________________________________________________________________________
    // CONSTRUCTEUR

    public DuesDaoImpl() {
        // databaseManager, which every method uses, is expected to be set by this injection call.
        DIManagerDataManager.getComponent().inject(this);
    }

    //_________________________________________________________________________________________________
    // LISTE DES ECHEANCES

    @Override
    public List<Due> getAll() {
        return databaseManager.execSQL(new SqlWriter<List<Due>>() {
            @Override
            public List<Due> execute(SqlExecutor sql) {

                List<Due> dues = new ArrayList<>();
                Cursor cursor = sql.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT, GET_DUES.toString());
                // A null cursor and an empty table both give an empty list.
                if (cursor != null && cursor.moveToFirst()) {

                    do {
                        Due due = new Due();
                        due.setType(cursor.getString(0));
                        // Amounts come back as float from the REAL column, so the delegate sees
                        // the stored value rather than the parsed one.
                        due.setAmount(cursor.getFloat(1));
                        due.setValidity(cursor.getString(2));
                        due.setReference(cursor.getString(3));
                        due.setStatus(cursor.getString(4));
                        dues.add(due);

                    } while (cursor.moveToNext());
                }

                return dues;
            }
        });
    }

    //_________________________________________________________________________________________________
    // RETRAIT COMPLET TABLE

    @Override
    public void removeAll() {
        // Runs inside the manager's execSQL, and the writer returns null because a delete has no
        // result.
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor sql) {

                // Deletes every row with no filter.
                sql.execSQL(REMOVE_ALL_DUES.toString());
                return null;
            }
        });
    }

    //_________________________________________________________________________________________________
    // AJOUT COMPLET TABLE

    @Override
    public void saveAll(final List<Due> dues) {
        // One statement is compiled and reused: for each Due all five parameters are rebound and
        // then executed, adding one row; an empty list inserts nothing.
        databaseManager.compileStatement(SAVE_DUE_PARAM.toString(), new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(SQLiteStatement sqLiteStatement) {

                for (Due d : dues) {
                    // Bind indexes are 1-based and follow the insert column order. bindString
                    // rejects null, so every string field of each Due must be set.
                    sqLiteStatement.bindString(1, d.getType());
                    // The float amount is widened to double for binding.
                    sqLiteStatement.bindDouble(2, d.getAmount());
                    sqLiteStatement.bindString(3, d.getValidity());
                    sqLiteStatement.bindString(4, d.getReference());
                    sqLiteStatement.bindString(5, d.getStatus());

                    sqLiteStatement.execute();
                }
            }
        });
    }
}
