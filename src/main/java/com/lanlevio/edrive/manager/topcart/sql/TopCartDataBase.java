/*
 * Describes the topcart table: text identifier is the primary key, so each identifier occurs once,
 * alongside integer ordre and quantity columns.
 */
package com.lanlevio.edrive.manager.topcart.sql;

import com.lanlevio.sql.Column;
import com.lanlevio.sql.Table;

public interface TopCartDataBase {

    Table TOP_CART_TABLE = new Table("topcart");
    Column TOP_CART_ID = new Column(TOP_CART_TABLE, "identifier", Column.Type.TEXT, Column.Constraint.PRIMARY_KEY);
    Column TOP_CART_ORDRE = new Column(TOP_CART_TABLE, "ordre", Column.Type.INTEGER);
    Column TOP_CART_QTY = new Column(TOP_CART_TABLE, "quantity", Column.Type.INTEGER);

}
