/*
 * Keeps Plus figures in the SQLite table described by PlusDataBase, through the database manager
 * that the constructor's injection supplies. The three statements are built once as static
 * queries. get runs the select inside an SqlWriter and returns its result, remove deletes every
 * row, and save binds a Plus into an insert. The column order in GET_PLUS and SAVE_PLUS fixes the
 * cursor indexes and bind positions used below.
 */
package fr.lanlevio.datamanager.manager.plus.sql;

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
import fr.lanlevio.datamanager.manager.plus.Plus;

public class PlusDaoImpl extends BaseDao implements PlusDao {
    /**
     * get reads this column order back by index 0 to 5; reordering it shifts every value.
     */
    private static final Select GET_PLUS = QueryBuilder.SELECT(PlusDataBase.PLUS_SOLDE, PlusDataBase.PLUS_SAVED_AMOUNT,
            PlusDataBase.PLUS_SOLDE1, PlusDataBase.PLUS_DEADLINE1, PlusDataBase.PLUS_SOLDE2,
            PlusDataBase.PLUS_DEADLINE2);

    /**
     * Bind positions 1 to 6 in save follow this column order, with REPLACE as the conflict rule.
     */
    private static final Insert SAVE_PLUS = QueryBuilder.INSERT(Insert.Conflict.REPLACE,
            PlusDataBase.PLUS_SOLDE, PlusDataBase.PLUS_SAVED_AMOUNT,
            PlusDataBase.PLUS_SOLDE1, PlusDataBase.PLUS_DEADLINE1, PlusDataBase.PLUS_SOLDE2,
            PlusDataBase.PLUS_DEADLINE2);

    private static final Delete REMOVE_ALL_PLUS = QueryBuilder.DELETE().from(PlusDataBase.PLUS_TABLE);

    /**
     * Injection must run here, before any call, since all three methods use the databaseManager
     * inherited from BaseDao.
     */
    public PlusDaoImpl() {
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public Plus get() {
        return databaseManager.execSQL(new SqlWriter<Plus>() {
            @Override
            public Plus execute(SqlExecutor executor) {
                Plus plus = new Plus();

                // Only the first row is read. An empty table or a null cursor yields a fresh,
                // unfilled Plus, never null. Rows hold euros (save binds the getters); Plus takes
                // hundredths.
                Cursor cursor = executor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT,
                        GET_PLUS.toString());
                if(null != cursor && cursor.moveToFirst()) {
                    plus.setSolde(cursor.getFloat(0) * 100);
                    plus.setSavedAmount(cursor.getFloat(1) * 100);
                    plus.setSolde1(cursor.getFloat(2) * 100);
                    plus.setDeadline1((cursor.getString(3)));
                    plus.setSolde2(cursor.getFloat(4) * 100);
                    plus.setDeadline2(cursor.getString(5));
                }
                return plus;
            }
        });
    }

    @Override
    public void remove() {
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor executor) {
                // Clears every row of the plus table.
                executor.execSQL(REMOVE_ALL_PLUS.toString());
                return null;
            }
        });
    }

    @Override
    public void save(final Plus plus) {
        databaseManager.compileStatement(SAVE_PLUS.toString(), new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(SQLiteStatement statement) {
                statement.bindDouble(1, plus.getSolde());
                statement.bindDouble(2, plus.getSavedAmount());
                statement.bindDouble(3, plus.getSolde1());
                // bindString rejects null, so both deadlines must be non-null when save is called.
                statement.bindString(4, plus.getDeadline1());
                statement.bindDouble(5, plus.getSolde2());
                statement.bindString(6, plus.getDeadline2());

                statement.execute();
            }
        });
    }
}
