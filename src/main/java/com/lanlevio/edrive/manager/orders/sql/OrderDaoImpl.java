/*
 * Stores orders and their product lines in the local SQLite database through databaseManager, and
 * reads them back. Reads and deletes run inside SqlWriter callbacks passed to
 * databaseManager.execSQL. Inserts go through compileStatement callbacks that bind values to one
 * SQLiteStatement. Money is stored as integer hundredths and dates as millisecond counts in text,
 * so save and getOrders must convert in matching ways. getProducts combines the stored product
 * lines with product data fetched from shelvesManager, which is why that manager is injected
 * alongside sqlRequest.
 */
package com.lanlevio.edrive.manager.orders.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlevio.edrive.BaseDao;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.db.SQLStatementReceiver;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.utils.Logger;
import com.lanlevio.sql.Delete;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import static com.lanlevio.edrive.manager.orders.sql.OrderDataBase.*;
import static com.lanlevio.sql.exp.ExpBuilder.EQUALS;
import static com.lanlevio.sql.exp.ExpBuilder.c;
import static com.lanlevio.sql.exp.ExpBuilder.wildcard;

public class OrderDaoImpl extends BaseDao implements OrderDao {

    /**
     * Selects every product line of one order, sorted by ordre ascending; getProducts binds the
     * single wildcard in the where clause to the order id. Column positions are later read through
     * indexOf, so this select list decides which indexes are valid.
     */
    public static final Select GET_PRODUCTS_ITEM_OF_ORDERS = QueryBuilder.SELECT(PRODUCTS_ORDER_ID_ORDER, PRODUCTS_ORDER_ORDRE, PRODUCTS_ORDER_ID, PRODUCTS_ORDER_QTY, PRODUCTS_ORDER_PRICE)
            .from(PRODUCTS_ORDER_TABLE).where(EQUALS(c(PRODUCTS_ORDER_ID_ORDER), wildcard())).orderBy(QueryBuilder.ASC(PRODUCTS_ORDER_ORDRE));

    /**
     * These two deletes have no where clause, so each one empties its whole table.
     */
    public static final Delete DELETE_ORDERS = new Delete().from(ORDERS_TABLE);
    public static final Delete DELETE_PRODUCTS_ORDER = new Delete().from(PRODUCTS_ORDER_TABLE);
    /**
     * Each keyed delete has one wildcard, which the caller fills with an order identifier.
     */
    public static final Delete DELETE_ORDER = new Delete().from(ORDERS_TABLE).where(EQUALS(c(ORDER_ID), wildcard()));
    public static final Delete DELETE_PRODUCTS_OF_ORDER = new Delete().from(PRODUCTS_ORDER_TABLE).where(EQUALS(c(PRODUCTS_ORDER_ID_ORDER), wildcard()));

    protected static final String TAG = "OrderDaoImpl";
    /**
     * This is plain SQL, so its table and column names must stay in step with PRODUCTS_ORDER_TABLE
     * and its columns in OrderDataBase. The five placeholders are bound by position in saveProduct
     * and saveProducts.
     */
    private static final String SAVE_PRODUCT_OF_ORDER = "INSERT OR REPLACE INTO productsInOrders (orderId, ordre, identifier, quantity, price) VALUES (?,?,?,?,?)";

    @Inject
    protected SQLRequest sqlRequest;

    @Inject
    protected ShelvesManager shelvesManager;

    public OrderDaoImpl() {
        // This call fills databaseManager, sqlRequest and shelvesManager. Every method below
        // dereferences them, so an instance must be built through this constructor while
        // DIManagerEDrive's component is available.
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public Collection<Order> getOrders() {
        return databaseManager.execSQL(new SqlWriter<List<Order>>() {
            @Override
            public List<Order> execute(final SqlExecutor sqlExecutor) {
                List<Order> orders = new ArrayList<>();
                // The orders select comes from sqlRequest, so each indexOf below returns the
                // position of that column in its select list.
                final Select sqlRequestOrders = sqlRequest.getGET_ORDERS();

                Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT, sqlRequestOrders.toString());

                // A null cursor or an empty result gives an empty list, not null.
                if (cursor != null && cursor.moveToFirst()) {
                    do {

                        Order order = new Order();
                        order.setIdentifier(cursor.getString(sqlRequestOrders.indexOf(ORDER_ID)));
                        order.setOrder(cursor.getInt(sqlRequestOrders.indexOf(ORDER_ORDRE)));
                        // Dates are stored as text holding epoch milliseconds, as save writes
                        // them; a non-numeric value makes Long.parseLong throw
                        // NumberFormatException.
                        order.setDate(new Date(Long.parseLong(cursor.getString(sqlRequestOrders.indexOf(ORDER_DATE)))));
                        order.setPrice(cursor.getInt(sqlRequestOrders.indexOf(ORDER_PRICE)));
                        order.setShopID(cursor.getString(sqlRequestOrders.indexOf(ORDER_SHOP)));
                        order.setStatus(cursor.getInt(sqlRequestOrders.indexOf(ORDER_STATUS)));
                        // Only a stored 1 means editable; save writes 1 or 0.
                        order.setEditable(cursor.getInt(sqlRequestOrders.indexOf(ORDER_IS_EDIT)) == 1);
                        order.setPayingMode(cursor.getString(sqlRequestOrders.indexOf(ORDER_PAYING_MODE)));
                        order.setDate2(new Date(Long.parseLong(cursor.getString(sqlRequestOrders.indexOf(ORDER_WITH_DRAW_DATE)))));
                        order.setNbProducts(cursor.getInt(sqlRequestOrders.indexOf(ORDER_NB_PRODUCTS)));
                        order.setUpdateDate(cursor.getString(sqlRequestOrders.indexOf(ORDER_UPDATE_DATE)));
                        // Stored hundredths are turned back into amounts, e.g. 1250 becomes 12.5.
                        // The same scaling applies to the amounts that follow.
                        order.setAmountBR((double) cursor.getInt(sqlRequestOrders.indexOf(ORDER_AMOUNT_BR)) / 100D);
                        order.setAmountCA((double) cursor.getInt(sqlRequestOrders.indexOf(ORDER_AMOUNT_CA)) / 100D);
                        order.setJackpot((double) cursor.getInt(sqlRequestOrders.indexOf(ORDER_JACKPOT)) / 100D);
                        order.setAmountDues((double) cursor.getInt(sqlRequestOrders.indexOf(ORDER_AMOUNT_DUES)) / 100D);
                        order.setCardAmount((double) cursor.getInt(sqlRequestOrders.indexOf(ORDER_CARD_AMOUNT)) / 100D);
                        order.setCardType(cursor.getString(sqlRequestOrders.indexOf(ORDER_CARD_TYPE)));
                        order.setTotalPrice((double) cursor.getInt(sqlRequestOrders.indexOf(ORDER_TOTAL_PRICE)) / 100D);

                        orders.add(order);
                    } while (cursor.moveToNext());
                } else {
                    Logger.d(TAG, "No order");
                }

                return orders;
            }
        });
    }

    @Override
    public Collection<OrderProduct> getProducts(final String orderId) {
        return databaseManager.execSQL(new SqlWriter<Collection<OrderProduct>>() {
            @Override
            public Collection<OrderProduct> execute(final SqlExecutor sqlExecutor) {
                Collection<OrderProduct> products = new ArrayList<>();

                // The only placeholder, in the where clause, receives orderId.
                Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT, GET_PRODUCTS_ITEM_OF_ORDERS.toString(), new String[]{orderId});
                if (cursor != null && cursor.moveToFirst()) {
                    // The map is keyed by product identifier, so if an order has two rows for one
                    // identifier, only the later row by ordre is kept.
                    Map<String, OrderProduct.OrderProductInfo> productsToFetch = new HashMap<>();
                    do {
                        String idOrder = cursor.getString(GET_PRODUCTS_ITEM_OF_ORDERS.indexOf(PRODUCTS_ORDER_ID_ORDER));
                        long order = cursor.getLong(GET_PRODUCTS_ITEM_OF_ORDERS.indexOf(PRODUCTS_ORDER_ORDRE));
                        int quantity = cursor.getInt(GET_PRODUCTS_ITEM_OF_ORDERS.indexOf(PRODUCTS_ORDER_QTY));
                        int price = cursor.getInt(GET_PRODUCTS_ITEM_OF_ORDERS.indexOf(PRODUCTS_ORDER_PRICE));

                        // The order id column is parsed as an int, so a non-numeric order id
                        // throws NumberFormatException. The ordre value is narrowed from long to
                        // int.
                        productsToFetch.put(cursor.getString(GET_PRODUCTS_ITEM_OF_ORDERS.indexOf(PRODUCTS_ORDER_ID)), new OrderProduct.OrderProductInfo(Integer.parseInt(idOrder), (int) order, quantity, price));
                    } while (cursor.moveToNext());

                    // A single call fetches the product data for every collected identifier at
                    // once.
                    List<Product> retrievedProducts = shelvesManager.getProductsOrdered(new ArrayList<>(productsToFetch.keySet()));

                    // The result follows the list that shelvesManager returns. A line whose
                    // product is not returned is left out, and a returned product with no matching
                    // key gets null info from the map.
                    for (int i = 0; i < retrievedProducts.size(); i++) {
                        Product retrievedProduct = retrievedProducts.get(i);
                        products.add(new OrderProduct(retrievedProduct, productsToFetch.get(retrievedProduct.getIdentifier())));
                    }
                } else {
                    Logger.d(TAG, "No products in the order " + orderId);
                }

                return products;
            }
        });
    }

    @Override
    public void removeAllOrders() {

        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(final SqlExecutor sqlExecutor) {
                // On supprimer d'abord toutes les commandes
                sqlExecutor.execSQL(DELETE_ORDERS.toString());
                // Next the product lines of every order are removed, which leaves both tables
                // empty.
                sqlExecutor.execSQL(DELETE_PRODUCTS_ORDER.toString());
                return null;
            }
        });
    }

    @Override
    public void removeOrders(final List<Order> orders) {

        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(final SqlExecutor sqlExecutor) {
                // Runs one delete per order, matched by identifier; an empty list runs nothing.
                // Rows in productsInOrders are kept; removeProducts deletes them for one order id.
                for (Order order : orders) {
                    sqlExecutor.execSQL(DELETE_ORDER.toString(), order.getIdentifier());
                }
                return null;
            }
        });
    }

    @Override
    public void removeOrdersById(final List<String> orderIdList) {

        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(final SqlExecutor sqlExecutor) {
                // Works like removeOrders, but takes the identifiers directly.
                for (String idOrder : orderIdList) {
                    sqlExecutor.execSQL(DELETE_ORDER.toString(), idOrder);
                }
                return null;
            }
        });
    }

    @Override
    public void removeProducts(final String orderId) {
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(final SqlExecutor sqlExecutor) {
                // Deletes every product line whose orderId equals the argument; the row in orders
                // stays.
                sqlExecutor.execSQL(DELETE_PRODUCTS_OF_ORDER.toString(), orderId);
                return null;
            }
        });
    }

    @Override
    public void save(final Order order) {
        // The insert SQL comes from sqlRequest, and its placeholder order must match the eighteen
        // positions bound below.
        databaseManager.compileStatement(sqlRequest.getSAVE_ORDER().toString(), new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(final SQLiteStatement mStatement) {
                mStatement.bindString(1, order.getIdentifier());
                mStatement.bindLong(2, order.getOrder());
                // A date becomes its epoch millisecond count as text, which getOrders parses back
                // with Long.parseLong.
                mStatement.bindString(3, "" + order.getDate().getTime());
                mStatement.bindLong(4, Math.round(order.getPrice() * 100.0F));
                mStatement.bindString(5, order.getShopID());
                mStatement.bindLong(6, order.getStatus());
                // Stored as 1 or 0 because getOrders compares against 1.
                mStatement.bindLong(7, order.isEditable() ? 1 : 0);
                mStatement.bindString(8, order.getPayingMode());
                mStatement.bindString(9, "" + order.getDate2().getTime());
                mStatement.bindLong(10, order.getNbProducts());
                mStatement.bindString(11, order.getUpdateDate());
                // Amounts are scaled to whole hundredths, rounded to the nearest one,
                // e.g. 12.5 is stored as 1250.
                mStatement.bindLong(12, Math.round(order.getAmountBR() * 100.0));
                mStatement.bindLong(13, Math.round(order.getAmountCA() * 100.0));
                mStatement.bindLong(14, Math.round(order.getJackpot() * 100.0));
                mStatement.bindLong(15, Math.round(order.getAmountDues() * 100.0));
                mStatement.bindLong(16, Math.round(order.getCardAmount() * 100.0));
                mStatement.bindString(17, order.getCardType());
                mStatement.bindLong(18, Math.round(order.getTotalPrice() * 100.0));
                mStatement.execute(); // Doesn't return any results.
            }
        });
    }

    @Override
    public void saveProduct(final String orderId, final OrderProduct orderProduct) {
        databaseManager.compileStatement(SAVE_PRODUCT_OF_ORDER, new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(final SQLiteStatement mStatement) {

                mStatement.bindString(1, orderId);
                mStatement.bindLong(2, orderProduct.getOrder());
                mStatement.bindString(3, orderProduct.getIdentifier());
                mStatement.bindLong(4, orderProduct.getQuantity());
                // The price is multiplied by 100 in float arithmetic and rounded, e.g. 2.5 is
                // stored as 250.
                mStatement.bindLong(5, Math.round(orderProduct.getPrice() * 100.0F));
                mStatement.execute(); // Doesn't return any results.
            }
        });
    }

    @Override
    public void saveProducts(final String orderId, final List<OrderProduct> orderProducts) {
        databaseManager.compileStatement(SAVE_PRODUCT_OF_ORDER, new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(final SQLiteStatement mStatement) {

                // One compiled statement serves the whole list. Each pass overwrites all five
                // bindings and executes, so one row per product is inserted or replaced. An empty
                // list inserts nothing.
                for (OrderProduct orderProduct : orderProducts) {
                    mStatement.bindString(1, orderId);
                    mStatement.bindLong(2, orderProduct.getOrder());
                    mStatement.bindString(3, orderProduct.getIdentifier());
                    mStatement.bindLong(4, orderProduct.getQuantity());
                    mStatement.bindLong(5, Math.round(orderProduct.getPrice() * 100.0F));
                    mStatement.execute(); // Doesn't return any results.
                }
            }
        });
    }
}
