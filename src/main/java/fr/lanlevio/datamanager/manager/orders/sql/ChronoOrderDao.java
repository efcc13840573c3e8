/*
 * Reads and writes orders and their product lines in the local SQLite database, adding extra
 * money, card and status columns to the inherited order DAO. Each read wraps its query in a
 * SqlWriter passed to databaseManager.execSQL, finds every cursor column by asking the Select for
 * that column's index, and turns stored integer cents back into decimal amounts. save binds the
 * same fields the other way through a compiled statement. Product lines are resolved in two steps:
 * the order rows give product ids and line info, then the shelves manager supplies the matching
 * products. The query builders and managers are injected fields, which the constructor requests
 * from the data-manager component.
 */
package fr.lanlevio.datamanager.manager.orders.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlevio.edrive.db.SQLStatementReceiver;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.orders.sql.OrderDaoImpl;
import com.lanlevio.edrive.manager.orders.sql.OrderDataBase;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.utils.Logger;
import com.lanlevio.sql.Select;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.orders.model.ChronoOrderProduct;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;
import fr.lanlevio.datamanager.manager.sql.ChronoSQLRequestImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Order DAO whose single-order and last-order reads use queries from mChronoSqlRequest, while the
 * full list, the product lines and save use the inherited sqlRequest and
 * GET_PRODUCTS_ITEM_OF_ORDERS.
 */
public class ChronoOrderDao extends OrderDaoImpl {

    /**
     * Builds the single-order and last-order Select queries. It must be set before getLastOrder or
     * getOrder runs, or those calls fail with a NullPointerException.
     */
    @Inject
    protected ChronoSQLRequestImpl mChronoSqlRequest;

    @Inject
    public ChronoOrderDao() {
        super();
        // Runs injection inside the constructor, so an instance made with plain new, as the
        // factory does, has its fields set before first use.
        DIManagerDataManager.getComponent().inject(this);
    }

    /**
     * Maps the first row of the last-order query to an Order. When nothing is found it returns an
     * empty new Order, not null, unlike getOrder.
     */
    public Order getLastOrder() {
        return databaseManager.execSQL(new SqlWriter<Order>() {
            @Override public Order execute(SqlExecutor sqlExecutor) {
                Order order = new Order();
                Select sel = mChronoSqlRequest.getGET_LAST_ORDER();
                // Column positions come from sel.indexOf and are used directly as cursor indexes,
                // so they are right only while the cursor follows the Select's column order.
                Cursor crs = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT, sel.toString());
                if (crs != null && crs.getCount() > 0) {
                    // Only the first row is read, even if the query returns more.
                    crs.moveToFirst();

                    order.setIdentifier(crs.getString(sel.indexOf(OrderDataBase.ORDER_ID)));
                    order.setOrder(crs.getInt(sel.indexOf(OrderDataBase.ORDER_ORDRE)));
                    // Dates are stored as strings of epoch milliseconds, the form save writes. A
                    // null or non-numeric value makes Long.parseLong throw NumberFormatException,
                    // which aborts the whole read.
                    order.setDate(new Date(Long.parseLong(crs.getString(sel.indexOf(OrderDataBase.ORDER_DATE)))));
                    order.setPrice(crs.getInt(sel.indexOf(OrderDataBase.ORDER_PRICE)));
                    order.setShopID(crs.getString(sel.indexOf(OrderDataBase.ORDER_SHOP)));
                    order.setStatus(crs.getInt(sel.indexOf(OrderDataBase.ORDER_STATUS)));
                    // The edit flag is stored as 1 or 0. Any value other than 1 reads as not
                    // editable.
                    order.setEditable(crs.getInt(sel.indexOf(OrderDataBase.ORDER_IS_EDIT)) == 1);
                    order.setPayingMode(crs.getString(sel.indexOf(OrderDataBase.ORDER_PAYING_MODE)));
                    order.setDate2(new Date(Long.parseLong(crs.getString(sel.indexOf(OrderDataBase.ORDER_WITH_DRAW_DATE)))));
                    order.setNbProducts(crs.getInt(sel.indexOf(OrderDataBase.ORDER_NB_PRODUCTS)));
                    order.setUpdateDate(crs.getString(sel.indexOf(OrderDataBase.ORDER_UPDATE_DATE)));
                    // Money columns hold integer cents and are divided by 100d, so 1235 becomes
                    // 12.35.
                    order.setAmountBR(crs.getInt(sel.indexOf(OrderDataBase.ORDER_AMOUNT_BR)) / 100d);
                    order.setAmountCA(crs.getInt(sel.indexOf(OrderDataBase.ORDER_AMOUNT_CA)) / 100d);
                    order.setJackpot(crs.getInt(sel.indexOf(OrderDataBase.ORDER_JACKPOT)) / 100d);
                    order.setAmountDues(crs.getInt(sel.indexOf(OrderDataBase.ORDER_AMOUNT_DUES)) / 100d);
                    order.setCardAmount(crs.getInt(sel.indexOf(OrderDataBase.ORDER_CARD_AMOUNT)) / 100d);
                    order.setCardType(crs.getString(sel.indexOf(OrderDataBase.ORDER_CARD_TYPE)));
                    order.setTotalPrice(crs.getInt(sel.indexOf(OrderDataBase.ORDER_TOTAL_PRICE)) / 100d);
                    order.setStatusLabel(crs.getString(sel.indexOf(OrderDataBase.ORDER_STATUS_LABEL)));
                } else
                    Logger.d("OrderDaoImpl", "No order");

                return order;
            }
        });
    }

    /**
     * Looks up one order by its identifier. It returns null when no row matches, because the Order
     * is created only after a row is found, so callers must check the result.
     */
    public Order getOrder(final String orderId) {
        return databaseManager.execSQL(new SqlWriter<Order>() {
            @Override public Order execute(SqlExecutor sqlExecutor) {
                Order order = null;
                Select sel = mChronoSqlRequest.getGET_ORDER(orderId);
                Cursor crs = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT, sel.toString());
                if (crs != null && crs.getCount() > 0) {
                    crs.moveToFirst();
                    order = new Order();
                    order.setIdentifier(crs.getString(sel.indexOf(OrderDataBase.ORDER_ID)));
                    order.setOrder(crs.getInt(sel.indexOf(OrderDataBase.ORDER_ORDRE)));
                    order.setDate(new Date(Long.parseLong(crs.getString(sel.indexOf(OrderDataBase.ORDER_DATE)))));
                    order.setPrice(crs.getInt(sel.indexOf(OrderDataBase.ORDER_PRICE)));
                    order.setShopID(crs.getString(sel.indexOf(OrderDataBase.ORDER_SHOP)));
                    order.setStatus(crs.getInt(sel.indexOf(OrderDataBase.ORDER_STATUS)));
                    order.setEditable(crs.getInt(sel.indexOf(OrderDataBase.ORDER_IS_EDIT)) == 1);
                    order.setPayingMode(crs.getString(sel.indexOf(OrderDataBase.ORDER_PAYING_MODE)));
                    order.setDate2(new Date(Long.parseLong(crs.getString(sel.indexOf(OrderDataBase.ORDER_WITH_DRAW_DATE)))));
                    order.setNbProducts(crs.getInt(sel.indexOf(OrderDataBase.ORDER_NB_PRODUCTS)));
                    order.setUpdateDate(crs.getString(sel.indexOf(OrderDataBase.ORDER_UPDATE_DATE)));

                    order.setAmountBR(crs.getInt(sel.indexOf(OrderDataBase.ORDER_AMOUNT_BR)) / 100d);
                    order.setAmountCA(crs.getInt(sel.indexOf(OrderDataBase.ORDER_AMOUNT_CA)) / 100d);
                    order.setJackpot(crs.getInt(sel.indexOf(OrderDataBase.ORDER_JACKPOT)) / 100d);
                    order.setAmountDues(crs.getInt(sel.indexOf(OrderDataBase.ORDER_AMOUNT_DUES)) / 100d);
                    order.setCardAmount(crs.getInt(sel.indexOf(OrderDataBase.ORDER_CARD_AMOUNT)) / 100d);
                    order.setCardType(crs.getString(sel.indexOf(OrderDataBase.ORDER_CARD_TYPE)));
                    order.setTotalPrice(crs.getInt(sel.indexOf(OrderDataBase.ORDER_TOTAL_PRICE)) / 100d);
                    order.setStatusLabel(crs.getString(sel.indexOf(OrderDataBase.ORDER_STATUS_LABEL)));
                }

                return order;
            }
        });
    }

    /**
     * Maps every row of the orders query to an Order, in cursor order. A null or empty cursor
     * gives an empty list, never null.
     */
    @Override
    public Collection<Order> getOrders() {
        return databaseManager.execSQL(new SqlWriter<List<Order>>() {
            @Override public List<Order> execute(SqlExecutor sqlExecutor) {
                List<Order> orders = new ArrayList<>();
                // Uses the inherited sqlRequest, not mChronoSqlRequest. Its column list must
                // therefore include each column read below, including the amount and card columns,
                // or indexOf gives an index the cursor cannot read.
                Select sel = sqlRequest.getGET_ORDERS();
                Cursor crs = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT, sel.toString());
                // moveToFirst also serves as the emptiness test. The do/while then reads the first
                // row before it advances.
                if (crs != null && crs.moveToFirst()) {
                    do {
                        Order order = new Order();
                        order.setIdentifier(crs.getString(sel.indexOf(OrderDataBase.ORDER_ID)));
                        order.setOrder(crs.getInt(sel.indexOf(OrderDataBase.ORDER_ORDRE)));
                        order.setDate(new Date(Long.parseLong(crs.getString(sel.indexOf(OrderDataBase.ORDER_DATE)))));
                        order.setPrice(crs.getInt(sel.indexOf(OrderDataBase.ORDER_PRICE)));
                        order.setShopID(crs.getString(sel.indexOf(OrderDataBase.ORDER_SHOP)));
                        order.setStatus(crs.getInt(sel.indexOf(OrderDataBase.ORDER_STATUS)));
                        order.setEditable(crs.getInt(sel.indexOf(OrderDataBase.ORDER_IS_EDIT)) == 1);
                        order.setPayingMode(crs.getString(sel.indexOf(OrderDataBase.ORDER_PAYING_MODE)));
                        order.setDate2(new Date(Long.parseLong(crs.getString(sel.indexOf(OrderDataBase.ORDER_WITH_DRAW_DATE)))));
                        order.setNbProducts(crs.getInt(sel.indexOf(OrderDataBase.ORDER_NB_PRODUCTS)));
                        order.setUpdateDate(crs.getString(sel.indexOf(OrderDataBase.ORDER_UPDATE_DATE)));
                        order.setAmountBR(crs.getInt(sel.indexOf(OrderDataBase.ORDER_AMOUNT_BR)) / 100d);
                        order.setAmountCA(crs.getInt(sel.indexOf(OrderDataBase.ORDER_AMOUNT_CA)) / 100d);
                        order.setJackpot(crs.getInt(sel.indexOf(OrderDataBase.ORDER_JACKPOT)) / 100d);
                        order.setAmountDues(crs.getInt(sel.indexOf(OrderDataBase.ORDER_AMOUNT_DUES)) / 100d);
                        order.setCardAmount(crs.getInt(sel.indexOf(OrderDataBase.ORDER_CARD_AMOUNT)) / 100d);
                        order.setCardType(crs.getString(sel.indexOf(OrderDataBase.ORDER_CARD_TYPE)));
                        order.setTotalPrice(crs.getInt(sel.indexOf(OrderDataBase.ORDER_TOTAL_PRICE)) / 100d);
                        order.setStatusLabel(crs.getString(sel.indexOf(OrderDataBase.ORDER_STATUS_LABEL)));
                        orders.add(order);
                    } while (crs.moveToNext());

                } else Logger.d("OrderDaoImpl", "No order");

                return orders;
            }
        });
    }

    /**
     * Builds the order's product lines. It first collects each row's line info keyed by product
     * id, then fetches those products from the shelves manager and pairs each product with its
     * info. With no rows it returns an empty collection.
     */
    @Override
    public Collection<OrderProduct> getProducts(final String orderId) {
        return databaseManager.execSQL(new SqlWriter<Collection<OrderProduct>>() {
            @Override public Collection<OrderProduct> execute(SqlExecutor sqlExecutor) {
                Collection<OrderProduct> products = new ArrayList<>();
                // orderId is bound as the query's only argument.
                Cursor crs = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT, GET_PRODUCTS_ITEM_OF_ORDERS.toString(), new String[]{orderId});
                if (crs != null && crs.moveToFirst()) {
                    // Keyed by product id, so when two rows share a product only the last row's
                    // info is kept.
                    Map<String, OrderProduct.OrderProductInfo> productsIdAndInfos = new HashMap<>();
                    do {
                        String id_orderProd = crs.getString(GET_PRODUCTS_ITEM_OF_ORDERS.indexOf(OrderDataBase.PRODUCTS_ORDER_ID_ORDER));
                        long ordre = crs.getLong(GET_PRODUCTS_ITEM_OF_ORDERS.indexOf(OrderDataBase.PRODUCTS_ORDER_ORDRE));
                        int qty = crs.getInt(GET_PRODUCTS_ITEM_OF_ORDERS.indexOf(OrderDataBase.PRODUCTS_ORDER_QTY));
                        int price = crs.getInt(GET_PRODUCTS_ITEM_OF_ORDERS.indexOf(OrderDataBase.PRODUCTS_ORDER_PRICE));
                        // The line id is read as text and parsed, so a non-numeric value throws
                        // NumberFormatException. The order position is narrowed from long to int.
                        OrderProduct.OrderProductInfo info = new OrderProduct.OrderProductInfo(Integer.parseInt(id_orderProd), (int) ordre, qty, price);
                        String id_prod = crs.getString(GET_PRODUCTS_ITEM_OF_ORDERS.indexOf(OrderDataBase.PRODUCTS_ORDER_ID));
                        productsIdAndInfos.put(id_prod, info);
                    } while (crs.moveToNext());

                    // Results follow the order of the list the shelves manager returns, not the
                    // cursor order. An id it does not return produces no line.
                    List<Product> p = shelvesManager.getProductsOrdered(new ArrayList<>(productsIdAndInfos.keySet()));
                    for (int i = 0; i < p.size(); i++) {
                        Product productGeted = p.get(i);
                        ChronoProduct product = ChronoProduct.fromProduct(productGeted);
                        // A returned product whose id is not a key of the map is skipped, so every
                        // line in the result has stored info.
                        OrderProduct.OrderProductInfo info = productsIdAndInfos.get(productGeted.getIdentifier());
                        if (info != null)
                            products.add(new ChronoOrderProduct(product, info));
                    }


                } else
                    Logger.d("OrderDaoImpl", "No products in the order " + orderId);

                return products;
            }
        });
    }

    /**
     * Writes one order through the compiled save statement. Each bind position must match the
     * placeholder order in getSAVE_ORDER, so adding a column means renumbering these indexes
     * together with the SQL.
     */
    @Override public void save(final Order order) {
        databaseManager.compileStatement(sqlRequest.getSAVE_ORDER(), new SQLStatementReceiver() {
            @Override public void onSqlStatement(SQLiteStatement stmt) {
                // Amounts are stored as cents
                stmt.bindString(1, order.getIdentifier());
                stmt.bindLong(2, order.getOrder());
                // Dates are written as strings of epoch milliseconds, the form the readers parse
                // back with Long.parseLong. A null date throws NullPointerException here.
                stmt.bindString(3, "" + order.getDate().getTime());
                stmt.bindLong(4, Math.round(order.getPrice() * 100.0F));
                stmt.bindString(5, order.getShopID());
                stmt.bindLong(6, order.getStatus());
                // Stored as 1 or 0 to match the == 1 test in the readers.
                stmt.bindLong(7, order.isEditable() ? 1 : 0);
                stmt.bindString(8, order.getPayingMode());
                stmt.bindString(9, "" + order.getDate2().getTime());
                stmt.bindLong(10, order.getNbProducts());
                stmt.bindString(11, order.getUpdateDate());
                // Amounts are rounded to the nearest cent, so 12.35 is stored as 1235, not 1234.
                stmt.bindLong(12, Math.round(order.getAmountBR() * 100));
                stmt.bindLong(13, Math.round(order.getAmountCA() * 100));
                stmt.bindLong(14, Math.round(order.getJackpot() * 100));
                stmt.bindLong(15, Math.round(order.getAmountDues() * 100));
                stmt.bindLong(16, Math.round(order.getCardAmount() * 100));
                // Android's bindString throws IllegalArgumentException on null, so every string
                // field bound here, such as card type and status label, needs a value before
                // saving.
                stmt.bindString(17, order.getCardType());
                stmt.bindLong(18, Math.round(order.getTotalPrice() * 100));
                stmt.bindString(19, order.getStatusLabel());

                // Runs the statement once. Whether it inserts or replaces a row depends on the SQL
                // returned by getSAVE_ORDER.
                stmt.execute();
            }
        });
    }

}
