/*
 * Stores shopping lists and their product entries in two local SQLite tables, using statements
 * built once as static constants with the query builder. Reads and deletes run inside
 * databaseManager.execSQL, whose SqlWriter callback receives an executor. Inserts go through
 * compileStatement, whose receiver binds positional parameters and runs the statement. List rows
 * and product rows are linked by the list identifier column alone, and removeAll(Collection)
 * issues deletes against the lists table only. Both inserts use the REPLACE conflict mode.
 */
package com.lanlevio.edrive.manager.lists.sql;

import static com.lanlevio.edrive.manager.lists.sql.ListsDataBase.LISTS_ID;
import static com.lanlevio.edrive.manager.lists.sql.ListsDataBase.LISTS_NAME;
import static com.lanlevio.edrive.manager.lists.sql.ListsDataBase.LISTS_ORDRE;
import static com.lanlevio.edrive.manager.lists.sql.ListsDataBase.LISTS_TABLE;
import static com.lanlevio.edrive.manager.lists.sql.ListsDataBase.LISTS_UPDATE_DATE;
import static com.lanlevio.edrive.manager.lists.sql.ListsDataBase.PRODUCTS_LISTS_CUG;
import static com.lanlevio.edrive.manager.lists.sql.ListsDataBase.PRODUCTS_LISTS_ID;
import static com.lanlevio.edrive.manager.lists.sql.ListsDataBase.PRODUCTS_LISTS_ORDRE;
import static com.lanlevio.edrive.manager.lists.sql.ListsDataBase.PRODUCTS_LISTS_QTY;
import static com.lanlevio.edrive.manager.lists.sql.ListsDataBase.PRODUCTS_LISTS_TABLE;
import static com.lanlevio.sql.exp.ExpBuilder.AND;
import static com.lanlevio.sql.exp.ExpBuilder.EQUALS;
import static com.lanlevio.sql.exp.ExpBuilder.c;
import static com.lanlevio.sql.exp.ExpBuilder.wildcard;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;

import com.lanlevio.edrive.BaseDao;
import com.lanlevio.edrive.db.SQLStatementReceiver;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.sql.Delete;
import com.lanlevio.sql.Insert;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListsDaoImpl extends BaseDao implements ListsDao {
    /**
     * Newest update date first. This is used by getAll.
     */
    public final static Select GET_LISTS = QueryBuilder.SELECT(LISTS_ID, LISTS_NAME, LISTS_UPDATE_DATE, LISTS_ORDRE)
            .orderBy(QueryBuilder.DESC(LISTS_UPDATE_DATE));

    /**
     * Ascending by the stored order column. This is used by getAllOrderedByOrder.
     */
    public final static Select GET_LISTS_ORDERED = QueryBuilder.SELECT(LISTS_ID, LISTS_NAME, LISTS_UPDATE_DATE, LISTS_ORDRE)
            .orderBy(QueryBuilder.ASC(LISTS_ORDRE));

    /**
     * The single placeholder is bound to the list identifier in getCugs.
     */
    public final static Select GET_PRODUCTS_OF_LISTS = QueryBuilder.SELECT(QueryBuilder.Distinct(PRODUCTS_LISTS_CUG), PRODUCTS_LISTS_CUG)
            .where(EQUALS(c(PRODUCTS_LISTS_ID), wildcard()));


    /**
     * DELETE_ALL_LISTS and DELETE_ALL_PRODUCTS_LISTS have no WHERE clause. They are used together
     * by removeAll() to empty both tables.
     */
    public final static Delete DELETE_ALL_LISTS = QueryBuilder.DELETE().from(LISTS_TABLE);
    public final static Delete DELETE_ALL_PRODUCTS_LISTS = QueryBuilder.DELETE().from(PRODUCTS_LISTS_TABLE);
    /**
     * Deletes one list row per execution, with the identifier bound to the placeholder.
     */
    public final static Delete DELETE_ALL_LISTS_GIVEN = QueryBuilder.DELETE().from(LISTS_TABLE)
            .where(EQUALS(c(LISTS_ID), wildcard()));
    public final static Delete DELETE_PRODUCTS_LISTS = QueryBuilder.DELETE().from(PRODUCTS_LISTS_TABLE)
            .where(EQUALS(c(PRODUCTS_LISTS_ID), wildcard()));
    /**
     * Placeholders are bound in order: list id first, then cug, matching the arguments in
     * removeProduct.
     */
    public final static Delete DELETE_PRODUCT_LISTS = QueryBuilder.DELETE().from(PRODUCTS_LISTS_TABLE)
            .where(AND(
                    EQUALS(c(PRODUCTS_LISTS_ID), wildcard()),
                    EQUALS(c(PRODUCTS_LISTS_CUG), wildcard())
            ));
    /**
     * The placeholder order here is cug and then list id, the reverse of DELETE_PRODUCT_LISTS, so
     * checkProduct must pass cug first.
     */
    private final static Select PRODUCT_EXIST_IN_LIST = QueryBuilder.SELECT(QueryBuilder.COUNT(PRODUCTS_LISTS_ID))
            .where(AND(
                    EQUALS(c(PRODUCTS_LISTS_CUG), wildcard()),
                    EQUALS(c(PRODUCTS_LISTS_ID), wildcard())
            ));

    /**
     * The column order fixes the bind indices used in save: 1 id, 2 name, 3 update date, 4 order.
     */
    private final static Insert SAVE_LIST = QueryBuilder.INSERT(Insert.Conflict.REPLACE, LISTS_ID, LISTS_NAME, LISTS_UPDATE_DATE, LISTS_ORDRE);
    /**
     * The column order fixes the bind indices for product inserts: 1 list id, 2 order, 3 cug, 4
     * quantity.
     */
    private final static Insert SAVE_PRODUCT_OF_LIST = QueryBuilder.INSERT(Insert.Conflict.REPLACE, PRODUCTS_LISTS_ID, PRODUCTS_LISTS_ORDRE, PRODUCTS_LISTS_CUG, PRODUCTS_LISTS_QTY);


    /**
     * Fills the inherited databaseManager field through the component before any query can run.
     */
    public ListsDaoImpl() {
        DIManagerEDrive.getComponent().inject(this);
    }

    @NonNull
    private ShoppingList parseShoppingList(Cursor cursor) {
        return new ShoppingList(
                cursor.getString(GET_LISTS.indexOf(LISTS_ID)),
                cursor.getString(GET_LISTS.indexOf(LISTS_NAME)),
                cursor.getInt(GET_LISTS.indexOf(LISTS_ORDRE)),
                cursor.getString(GET_LISTS.indexOf(LISTS_UPDATE_DATE))
        );
    }

    @Override
    public boolean checkProduct(final String shoppingId, final String cug) {
        return databaseManager.execSQL(new SqlWriter<Boolean>() {
            @Override
            public Boolean execute(SqlExecutor sqlExecutor) {
                Cursor c = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT, PRODUCT_EXIST_IN_LIST.toString(), cug, shoppingId);
                // A null cursor or an empty result gives false. Otherwise the first column holds
                // the count, and any value above zero means present.
                if (c != null && c.moveToFirst()) {
                    return c.getInt(0) > 0;
                }
                return false;
            }
        });
    }

    @Override
    public List<ShoppingList> getAll() {
        return databaseManager.execSQL(new SqlWriter<List<ShoppingList>>() {
            @Override
            public List<ShoppingList> execute(SqlExecutor sqlExecutor) {
                List<ShoppingList> shoppingLists = new ArrayList<>();
                Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT, GET_LISTS.toString());
                // moveToFirst returns false on an empty result, so no rows give an empty list
                // rather than null.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        shoppingLists.add(parseShoppingList(cursor));
                    } while (cursor.moveToNext());
                }
                return shoppingLists;
            }
        });
    }

    @Override
    public List<ShoppingList> getAllOrderedByOrder() {
        return databaseManager.execSQL(new SqlWriter<List<ShoppingList>>() {
            @Override
            public List<ShoppingList> execute(SqlExecutor sqlExecutor) {
                List<ShoppingList> shoppingLists = new ArrayList<>();
                Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT, GET_LISTS_ORDERED.toString());
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        shoppingLists.add(parseShoppingList(cursor));
                    } while (cursor.moveToNext());
                }
                return shoppingLists;
            }
        });
    }

    @Override
    public List<String> getCugs(final String listId) {
        return databaseManager.execSQL(new SqlWriter<List<String>>() {
            @Override
            public List<String> execute(SqlExecutor sqlExecutor) {
                List<String> cugs = new ArrayList<>();
                Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT, GET_PRODUCTS_OF_LISTS.toString(), listId);
                // Each row adds its cug to the list. No rows give an empty list.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        cugs.add(cursor.getString(GET_PRODUCTS_OF_LISTS.indexOf(PRODUCTS_LISTS_CUG)));
                    } while (cursor.moveToNext());
                }
                return cugs;
            }
        });
    }

    @Override
    public void removeAll() {
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor sqlExecutor) {
                // Both tables are cleared within one SqlWriter callback, lists first and then
                // products.
                sqlExecutor.execSQL(DELETE_ALL_LISTS.toString());
                sqlExecutor.execSQL(DELETE_ALL_PRODUCTS_LISTS.toString());
                return null;
            }
        });
    }

    @Override
    public void removeAll(final Collection<ShoppingList> shoppingLists) {
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor sqlExecutor) {
                // Issues one delete per list. An empty collection executes nothing, and the lists'
                // product rows are left in place.
                for (ShoppingList shoppingList : shoppingLists) {
                    sqlExecutor.execSQL(DELETE_ALL_LISTS_GIVEN.toString(), shoppingList.getIdentifier());
                }
                return null;
            }
        });
    }

    @Override
    public void removeAllProducts(final String listId) {
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor sqlExecutor) {
                sqlExecutor.execSQL(DELETE_PRODUCTS_LISTS.toString(), listId);
                return null;
            }
        });
    }

    @Override
    public void removeProduct(final String listId, final String cug) {
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor sqlExecutor) {
                sqlExecutor.execSQL(DELETE_PRODUCT_LISTS.toString(), listId, cug);
                return null;
            }
        });
    }

    @Override
    public void save(final ShoppingList shoppingList) {
        databaseManager.compileStatement(SAVE_LIST.toString(), new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(SQLiteStatement sqLiteStatement) {
                // Bind indices are 1-based and follow SAVE_LIST's column order. The order value is
                // bound as a long.
                sqLiteStatement.bindString(1, shoppingList.getIdentifier());
                sqLiteStatement.bindString(2, shoppingList.getName());
                sqLiteStatement.bindString(3, shoppingList.getUpdateDate());
                sqLiteStatement.bindLong(4, shoppingList.getOrder());
                sqLiteStatement.execute();
            }
        });
    }

    @Override
    public void saveProduct(final String listId, final int ordre, final String cug, final int quantity) {
        databaseManager.compileStatement(SAVE_PRODUCT_OF_LIST.toString(), new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(SQLiteStatement sqLiteStatement) {
                sqLiteStatement.bindString(1, listId);
                sqLiteStatement.bindLong(2, ordre);
                sqLiteStatement.bindString(3, cug);
                sqLiteStatement.bindLong(4, quantity);
                sqLiteStatement.execute();

            }
        });
    }

    @Override
    public void saveProduct(final String listId, final CartElement cartElement) {
        // Takes the order and identifier from the element's product and the quantity from the
        // element.
        saveProduct(listId, cartElement.getProduct().getOrder(), cartElement.getProduct().getIdentifier(), cartElement.getQuantity());
    }

    @Override
    public void saveProducts(final String listId, final List<CartElement> cartElements) {
        // Compiles the insert once and rebinds all four parameters before each execute, so no
        // value carries over between elements. An empty list executes nothing.
        databaseManager.compileStatement(SAVE_PRODUCT_OF_LIST.toString(), new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(SQLiteStatement sqLiteStatement) {
                for (CartElement cartElement : cartElements) {
                    sqLiteStatement.bindString(1, listId);
                    sqLiteStatement.bindLong(2, cartElement.getProduct().getOrder());
                    sqLiteStatement.bindString(3, cartElement.getProduct().getIdentifier());
                    sqLiteStatement.bindLong(4, cartElement.getQuantity());
                    sqLiteStatement.execute();
                }
            }
        });
    }


}
