/*
 * Describes the cart schema in database main. Table shoppingcart_current has a text identifier
 * primary key and an integer quantity, table cart_remises_current has integer remise and cagnotage
 * columns, and table cart_total_current has an integer total. A static helper builds each column
 * and binds it to its table.
 */
package com.lanlevio.edrive.manager.cart.sql;

import com.lanlevio.sql.Base;
import com.lanlevio.sql.Column;
import com.lanlevio.sql.Table;

public interface CartDataBase {

    Base MAIN = new Base("main");

    Table SHOPPING_CURRENT_TABLE = new Table(MAIN, "shoppingcart_current");
    /**
     * Interface constants are initialised in textual order, so each table must stay above its
     * columns; a column declared before its table would receive a null table.
     */
    Column SHOPPING_ID = begin$SHOPPING_ID();
    Column SHOPPING_QTY = begin$SHOPPING_QTY();

    static Column begin$SHOPPING_ID() {
        return new Column(SHOPPING_CURRENT_TABLE, "identifier", Column.Type.TEXT, Column.Constraint.PRIMARY_KEY);
    }

    static Column begin$SHOPPING_QTY() {
        return new Column(SHOPPING_CURRENT_TABLE, "quantity", Column.Type.INTEGER);
    }

    Table CART_REMISES_TABLE = new Table(MAIN, "cart_remises_current");
    Column MONTANT_REMISE = begin$MONTANT_REMISE();
    Column MONTANT_CAGNOTAGE = begin$MONTANT_CAGNOTAGE();

    static Column begin$MONTANT_REMISE() {
        return new Column(CART_REMISES_TABLE, "remise", Column.Type.INTEGER);
    }

    static Column begin$MONTANT_CAGNOTAGE() {
        return new Column(CART_REMISES_TABLE, "cagnotage", Column.Type.INTEGER);
    }

    Table CART_TOTAL_TABLE = new Table(MAIN, "cart_total_current");
    Column MONTANT_TOTAL = begin$MONTANT_TOTAL();

    static Column begin$MONTANT_TOTAL() {
        return new Column(CART_TOTAL_TABLE, "total", Column.Type.INTEGER);
    }


}
