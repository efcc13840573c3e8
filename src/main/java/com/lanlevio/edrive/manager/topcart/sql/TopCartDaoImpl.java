/*
 * Keeps top-cart entries in the SQLite table described by TopCartDataBase, through the
 * databaseManager inherited from BaseDao. The constructor injects that manager, so every method
 * relies on construction having finished. All SQL is built once into static statements. Reads run
 * inside SqlWriter callbacks passed to execSQL, which hand back their value. Bulk writes compile
 * the shared REPLACE insert once and bind it per element. add and saveAll write the same three
 * columns and differ only in where the quantity comes from.
 */
package com.lanlevio.edrive.manager.topcart.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlevio.edrive.BaseDao;
import com.lanlevio.edrive.db.SQLStatementReceiver;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.sql.Delete;
import com.lanlevio.sql.Insert;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;
import com.lanlevio.sql.exp.ExpBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TopCartDaoImpl extends BaseDao implements TopCartDao {

    public TopCartDaoImpl() {
        // Fills databaseManager before any query can run; without this every method would call
        // through an unset manager.
        DIManagerEDrive.getComponent().inject(this);
    }

    /**
     * Selects the identifier column restricted to one identifier; the wildcard is matched by the
     * identifier each caller passes as the query argument.
     */
    private static final Select FIND_PRODUCT_OF_TOP_CART =
            QueryBuilder.SELECT(TopCartDataBase.TOP_CART_ID)
                    .orderBy(QueryBuilder.ASC(TopCartDataBase.TOP_CART_ORDRE))
                    .where(ExpBuilder.EQUALS(
                            ExpBuilder.c(TopCartDataBase.TOP_CART_ID),
                            ExpBuilder.wildcard()
                    ));
    /**
     * Lists every stored identifier by ascending ordre, that is, in the order taken from each
     * product's getOrder when it was written.
     */
    private static final Select GET_PRODUCTS_OF_TOP_CART =
            QueryBuilder.SELECT(TopCartDataBase.TOP_CART_ID)
                    .orderBy(QueryBuilder.ASC(TopCartDataBase.TOP_CART_ORDRE));
    /**
     * Yields a single row holding the number of rows in the table.
     */
    private static final Select COUNT_NB_PRODUCTS_OF_TOP_CART =
            QueryBuilder.SELECT(QueryBuilder.COUNT(TopCartDataBase.TOP_CART_ID));

    private static final Delete DELETE_ALL_PRODUCT_OF_TOP_CART =
            QueryBuilder.DELETE().from(TopCartDataBase.TOP_CART_TABLE);

    private static final Delete DELETE_PRODUCT_OF_TOP_CART =
            QueryBuilder.DELETE().from(TopCartDataBase.TOP_CART_TABLE)
                    .where(ExpBuilder.EQUALS(
                            ExpBuilder.c(TopCartDataBase.TOP_CART_ID),
                            ExpBuilder.wildcard()
                    ));
    /**
     * Because identifier is the primary key, REPLACE makes a write of an already stored identifier
     * overwrite its ordre and quantity instead of failing. The listed column order fixes bind
     * positions 1, 2 and 3.
     */
    private static final Insert SAVE_PRODUCT_OF_TOP_CART =
            QueryBuilder.INSERT(Insert.Conflict.REPLACE,
                    TopCartDataBase.TOP_CART_ID, TopCartDataBase.TOP_CART_ORDRE, TopCartDataBase.TOP_CART_QTY);

    /**
     * Same identifier lookup as FIND_PRODUCT_OF_TOP_CART but without ordering.
     */
    public static final Select GET_PRODUCT_OF_TOP_CART =
            QueryBuilder.SELECT(TopCartDataBase.TOP_CART_ID)
                    .where(ExpBuilder.EQUALS(
                            ExpBuilder.c(TopCartDataBase.TOP_CART_ID),
                            ExpBuilder.wildcard()
                    ));

    @Override
    public void add(final Collection<Product> products) {
        // One compiled statement is reused for the whole collection, and its bindings are replaced
        // before each execute.
        databaseManager.compileStatement(SAVE_PRODUCT_OF_TOP_CART.toString(), new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(SQLiteStatement statement) {
                for (Product product : products) {
                    statement.bindString(1, product.getIdentifier());
                    statement.bindLong(2, product.getOrder());
                    // Products added this way always carry quantity 0.
                    statement.bindLong(3, 0);
                    statement.execute();
                }
            }
        });
    }

    @Override
    public boolean contains(final String identifier) {
        return databaseManager.<Boolean>execSQL(new SqlWriter<Boolean>() {
            @Override
            public Boolean execute(SqlExecutor sqlExecutor) {
                String sql = TopCartDaoImpl.FIND_PRODUCT_OF_TOP_CART.toString();
                Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT,
                        sql,
                        identifier);
                // Any matching row counts; with identifier as primary key there is at most one.
                return cursor.getCount() > 0;
            }
        });
    }

    @Override
    public int count() {
        return databaseManager.<Integer>execSQL(new SqlWriter<Integer>() {
            @Override
            public Integer execute(SqlExecutor sqlExecutor) {
                Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT,
                        TopCartDaoImpl.COUNT_NB_PRODUCTS_OF_TOP_CART.toString());
                // A null or empty cursor gives 0 rather than an error.
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getInt(0);
                }
                return 0;
            }
        });
    }

    @Override
    public List<String> getAll() {
        return databaseManager.<List<String>>execSQL(new SqlWriter<List<String>>() {
            @Override
            public List<String> execute(SqlExecutor sqlExecutor) {
                List<String> products = new ArrayList<>();
                Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT,
                        TopCartDaoImpl.GET_PRODUCTS_OF_TOP_CART.toString());
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // The column index is looked up from the query's own select list rather
                        // than being hard-coded.
                        products.add(cursor.getString(TopCartDaoImpl.GET_PRODUCTS_OF_TOP_CART.indexOf(TopCartDataBase.TOP_CART_ID)));
                    } while (cursor.moveToNext());
                }
                return products;
            }
        });
    }

    @Override
    public List<String> getProducts(final String identifier) {
        return databaseManager.execSQL(new SqlWriter<List<String>>() {
            @Override
            public List<String> execute(SqlExecutor sqlExecutor) {
                List<String> products = new ArrayList<>();
                // Returns at most one identifier, since the filter is on the primary key; an empty
                // list means the identifier is not stored.
                Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT,
                        TopCartDaoImpl.FIND_PRODUCT_OF_TOP_CART.toString(), identifier);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        products.add(cursor.getString(TopCartDaoImpl.FIND_PRODUCT_OF_TOP_CART.indexOf(TopCartDataBase.TOP_CART_ID)));
                    } while (cursor.moveToNext());
                }
                return products;
            }
        });
    }

    @Override
    public void remove(Collection<Product> products) {
        // Each product is deleted in its own execSQL call, with one identifier bound per
        // statement.
        for (final Product product : products) {
            databaseManager.<Void>execSQL(new SqlWriter<Void>() {
                @Override
                public Void execute(SqlExecutor sqlExecutor) {
                    sqlExecutor.execSQL(TopCartDaoImpl.DELETE_PRODUCT_OF_TOP_CART.toString(), product.getIdentifier());
                    return null;
                }
            });
        }
    }

    @Override
    public void removeAll() {
        databaseManager.<Void>execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor sqlExecutor) {
                // Clears every row, including quantities written by saveAll.
                sqlExecutor.execSQL(TopCartDaoImpl.DELETE_ALL_PRODUCT_OF_TOP_CART.toString());
                return null;
            }
        });
    }

    @Override
    public void saveAll(final Collection<CartElement> result) {
        databaseManager.compileStatement(SAVE_PRODUCT_OF_TOP_CART.toString(), new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(SQLiteStatement statement) {
                // Unlike add, the quantity comes from each cart element, and an element whose
                // identifier is already stored replaces that row.
                for (CartElement elem : result) {
                    statement.bindString(1, elem.getProduct().getIdentifier());
                    statement.bindLong(2, elem.getProduct().getOrder());
                    statement.bindLong(3, elem.getQuantity());
                    statement.execute();
                }
            }
        });
    }
}
