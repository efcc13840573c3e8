/*
 * Stores the cart in three local tables: item identifiers with quantities, a remise and cagnotage
 * pair, and a total amount. Every method goes through the inherited databaseManager, either as an
 * SqlWriter whose execute receives an SqlExecutor or as a compiled statement handed to an
 * SQLStatementReceiver. Each save method clears its table before inserting, so a save replaces
 * earlier content instead of adding to it. When a table has no row, the read methods return an
 * empty map or zeros. clear() also wipes the remises, but the total is cleared only by
 * clearTotalAmount or by the next doSaveTotalAmount.
 */
package com.lanlevio.edrive.manager.cart.sql;

import static com.lanlevio.edrive.manager.cart.sql.CartDataBase.CART_REMISES_TABLE;
import static com.lanlevio.edrive.manager.cart.sql.CartDataBase.CART_TOTAL_TABLE;
import static com.lanlevio.edrive.manager.cart.sql.CartDataBase.MONTANT_CAGNOTAGE;
import static com.lanlevio.edrive.manager.cart.sql.CartDataBase.MONTANT_REMISE;
import static com.lanlevio.edrive.manager.cart.sql.CartDataBase.MONTANT_TOTAL;
import static com.lanlevio.edrive.manager.cart.sql.CartDataBase.SHOPPING_CURRENT_TABLE;
import static com.lanlevio.edrive.manager.cart.sql.CartDataBase.SHOPPING_ID;
import static com.lanlevio.edrive.manager.cart.sql.CartDataBase.SHOPPING_QTY;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.util.Pair;

import com.lanlevio.edrive.BaseDao;
import com.lanlevio.edrive.db.SQLStatementReceiver;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.utils.Logger;
import com.lanlevio.sql.Insert;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CartDaoImpl extends BaseDao implements CartDao {
    private static final String TAG = "CartDaoImpl";

    /**
     * Parameter 1 binds the identifier and parameter 2 the quantity, in this column order. REPLACE
     * is set for conflicts and the identifier is declared as primary key, so a repeated identifier
     * overwrites the earlier row instead of failing.
     */
    private static final Insert INSERT_QUERY = QueryBuilder
            .INSERT(Insert.Conflict.REPLACE, SHOPPING_ID, SHOPPING_QTY);


    /**
     * Parameters 1 and 2 bind remise and cagnotage in this order. These columns have no key, so
     * only the clear done before each insert keeps the table to one row.
     */
    private static final Insert INSERT_REMISES_QUERY = QueryBuilder.INSERT(Insert.Conflict.REPLACE,
            MONTANT_REMISE, MONTANT_CAGNOTAGE);

    private static final Insert INSERT_TOTAL_QUERY = QueryBuilder.INSERT(Insert.Conflict.REPLACE, MONTANT_TOTAL);

    /**
     * Injection fills databaseManager, which every method uses, so it must happen before any call.
     */
    public CartDaoImpl() {
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void clear() {
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor executor) {
                final String query = QueryBuilder
                        .DELETE()
                        .from(SHOPPING_CURRENT_TABLE)
                        .toString();
                executor.execSQL(query);
                // Runs in the same writer right after the cart rows are deleted, so emptying the
                // cart also drops its remises while the total table is left as it is.
                clearRemises();
                return null;
            }
        });
    }

    @Override
    public void clearRemises() {
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor executor) {
                final String query = QueryBuilder.DELETE().from(CART_REMISES_TABLE).toString();

                executor.execSQL(query);
                return null;
            }
        });
    }

    @Override
    public void clearTotalAmount() {
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor executor) {
                final String query = QueryBuilder.DELETE().from(CART_TOTAL_TABLE).toString();

                executor.execSQL(query);
                return null;
            }
        });
    }

    @Override
    public void doSaveRemises(final int montantRemises, final int montantCagnotages) {
        // Clearing first keeps a single row; getRemises reads only the first row, so leftover rows
        // could make it return an older pair.
        clearRemises();
        databaseManager.compileStatement(INSERT_REMISES_QUERY.toString(), new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(SQLiteStatement statement) {
                statement.bindLong(1, montantRemises);
                statement.bindLong(2, montantCagnotages);
                statement.execute();
            }
        });
    }

    @Override
    public void doSaveTotalAmount(final int sommeTotal) {
        // Uses the same clear-then-insert pattern as doSaveRemises, which keeps one total row for
        // getTotalAmount to read.
        clearTotalAmount();
        databaseManager.compileStatement(INSERT_TOTAL_QUERY.toString(), new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(SQLiteStatement statement) {
                statement.bindLong(1, sommeTotal);
                statement.execute();
            }
        });
    }

    @Override
    public Map<String, Integer> getContent() {
        return databaseManager.execSQL(new SqlWriter<Map<String, Integer>>() {
            @Override
            public Map<String, Integer> execute(SqlExecutor executor) {
                // The map is keyed by identifier, so the cart has no defined order, and an empty
                // table gives an empty map rather than null.
                final Map<String, Integer> cart = new HashMap<>();
                final Select query = QueryBuilder.SELECT(SHOPPING_ID, SHOPPING_QTY);
                final Cursor cursor = executor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB, query.toString());
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // query.indexOf gives each column's position in this SELECT, so the
                        // lookups stay right if the selected columns are reordered. For rows (A,
                        // 2) and (B, 1) the result is {A=2, B=1}.
                        cart.put(cursor.getString(query.indexOf(SHOPPING_ID)), cursor.getInt(query.indexOf(SHOPPING_QTY)));
                    } while (cursor.moveToNext());
                } else
                    Logger.d(TAG, "Cart empty");
                return cart;
            }
        });
    }

    @Override
    public Pair<Integer, Integer> getRemises() {
        return databaseManager.execSQL(new SqlWriter<Pair<Integer, Integer>>() {
            @Override
            public Pair<Integer, Integer> execute(SqlExecutor executor) {
                // This pair is returned when the cursor is null or has no row, so callers always
                // get a non-null (0, 0).
                Pair<Integer, Integer> pairInteger = new Pair<>(0, 0);
                final Select query = QueryBuilder.SELECT(MONTANT_REMISE, MONTANT_CAGNOTAGE);
                final Cursor cursor = executor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB, query.toString());
                if (cursor != null && cursor.moveToFirst() ) {
                    // Only the first row is read. The pair's first element is the remise and its
                    // second the cagnotage, for example (150, 30).
                    pairInteger = new Pair<>(cursor.getInt(query.indexOf(MONTANT_REMISE)), cursor.getInt(query.indexOf(MONTANT_CAGNOTAGE)));
                } else
                    Log.e(TAG, "Remises empty");
                return pairInteger;
            }
        });
    }

    @Override
    public Integer getTotalAmount() {
        return databaseManager.execSQL(new SqlWriter<Integer>() {
            @Override
            public Integer execute(SqlExecutor executor) {
                // Zero is returned when no total is stored, and callers cannot tell it apart from
                // a stored total of zero.
                Integer intValue = 0;
                final Select query = QueryBuilder.SELECT(MONTANT_TOTAL);
                final Cursor cursor = executor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB, query.toString());
                if (cursor != null && cursor.moveToFirst() ) {
                    intValue = cursor.getInt(query.indexOf(MONTANT_TOTAL));
                } else
                    Log.e(TAG, "Montant Total empty");
                return intValue;
            }
        });
    }

    @Override
    public void save(final Collection<CartElement> cartElements) {
        // clear() runs as its own write before the statement is compiled, and it removes both the
        // previous cart rows and the remises.
        clear();
        databaseManager.compileStatement(INSERT_QUERY.toString(), new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(SQLiteStatement statement) {
                // One compiled statement is reused for all elements by rebinding both parameters
                // before each execute, so [A x2, B x1] runs it twice. An empty collection leaves
                // the cart and the remises empty.
                for (CartElement cartElement : cartElements) {
                    statement.bindString(1, cartElement.getProduct().getIdentifier());
                    statement.bindLong(2, cartElement.getQuantity());
                    statement.execute();
                }
            }
        });
    }
}
