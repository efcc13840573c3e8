/*
 * Declares the schema of two tables as constants. The orders table is keyed by a text identifier,
 * and in productsInOrders each line's orderId links it to an order. OrderDaoImpl builds its
 * queries from these columns and reads cursor positions through them. Its raw insert for product
 * lines repeats the productsInOrders names, so a rename must be made in both places.
 */
package com.lanlevio.edrive.manager.orders.sql;

import com.lanlevio.sql.Column;
import com.lanlevio.sql.Table;

public interface OrderDataBase {

    Table ORDERS_TABLE = new Table("orders");

    Column ORDER_ID = new Column(ORDERS_TABLE, "identifier", Column.Type.TEXT, Column.Constraint.PRIMARY_KEY);
    Column ORDER_ORDRE = new Column(ORDERS_TABLE, "ordre", Column.Type.INTEGER);
    /**
     * The date columns are TEXT but hold epoch millisecond counts, which OrderDaoImpl converts
     * with Long.parseLong.
     */
    Column ORDER_DATE = new Column(ORDERS_TABLE, "date", Column.Type.TEXT);
    /**
     * OrderDaoImpl.save writes this column and the amount columns from amountBR to totalPrice as
     * integer hundredths.
     */
    Column ORDER_PRICE = new Column(ORDERS_TABLE, "price", Column.Type.INTEGER);
    Column ORDER_SHOP = new Column(ORDERS_TABLE, "shopID", Column.Type.INTEGER);
    Column ORDER_STATUS = new Column(ORDERS_TABLE, "status", Column.Type.INTEGER);
    Column ORDER_IS_EDIT = new Column(ORDERS_TABLE, "isEditable", Column.Type.INTEGER);
    Column ORDER_PAYING_MODE = new Column(ORDERS_TABLE, "payingMode", Column.Type.TEXT);
    Column ORDER_WITH_DRAW_DATE = new Column(ORDERS_TABLE, "withDrawDate", Column.Type.TEXT);
    Column ORDER_NB_PRODUCTS = new Column(ORDERS_TABLE, "nbProducts", Column.Type.INTEGER);
    Column ORDER_UPDATE_DATE = new Column(ORDERS_TABLE, "updatedate", Column.Type.TEXT);
    Column ORDER_AMOUNT_BR = new Column(ORDERS_TABLE, "amountBR", Column.Type.INTEGER);
    Column ORDER_AMOUNT_CA = new Column(ORDERS_TABLE, "amountCA", Column.Type.INTEGER);
    Column ORDER_JACKPOT = new Column(ORDERS_TABLE, "jackpot", Column.Type.INTEGER);
    Column ORDER_AMOUNT_DUES = new Column(ORDERS_TABLE, "amountDues", Column.Type.INTEGER);
    Column ORDER_CARD_AMOUNT = new Column(ORDERS_TABLE, "cardAmount", Column.Type.INTEGER);
    Column ORDER_CARD_TYPE = new Column(ORDERS_TABLE, "cardType", Column.Type.TEXT);
    Column ORDER_TOTAL_PRICE = new Column(ORDERS_TABLE, "totalPrice", Column.Type.INTEGER);
    Column ORDER_STATUS_LABEL = new Column(ORDERS_TABLE, "statusLabel", Column.Type.TEXT);

    Table PRODUCTS_ORDER_TABLE = new Table("productsInOrders");

    /**
     * Holds the same text as orders.identifier for the order this line belongs to; getProducts
     * filters on it.
     */
    Column PRODUCTS_ORDER_ID_ORDER = new Column(PRODUCTS_ORDER_TABLE, "orderId", Column.Type.TEXT);
    Column PRODUCTS_ORDER_ID = new Column(PRODUCTS_ORDER_TABLE, "identifier", Column.Type.TEXT);
    Column PRODUCTS_ORDER_ORDRE = new Column(PRODUCTS_ORDER_TABLE, "ordre", Column.Type.INTEGER);
    Column PRODUCTS_ORDER_QTY = new Column(PRODUCTS_ORDER_TABLE, "quantity", Column.Type.INTEGER);
    Column PRODUCTS_ORDER_PRICE = new Column(PRODUCTS_ORDER_TABLE, "price", Column.Type.INTEGER);
}
