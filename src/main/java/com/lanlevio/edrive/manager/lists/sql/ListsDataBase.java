/*
 * Declares two tables of the client base as column constants. One holds the shopping lists, keyed
 * by identifier, with a name, an update date and a display order. The other holds the products of
 * each list, where each row ties a list identifier to a cug, its order and its quantity.
 */
package com.lanlevio.edrive.manager.lists.sql;

import com.lanlevio.sql.Column;
import com.lanlevio.sql.Table;

/**
 * Schema of the shopping lists of the client base and of the products they hold.
 */
public interface ListsDataBase {

    Table LISTS_TABLE = new Table("lists");
    Column LISTS_ID = new Column(LISTS_TABLE, "identifier", Column.Type.TEXT, Column.Constraint.PRIMARY_KEY);
    Column LISTS_NAME = new Column(LISTS_TABLE, "name", Column.Type.TEXT);
    Column LISTS_UPDATE_DATE = new Column(LISTS_TABLE, "updatedate", Column.Type.TEXT);
    Column LISTS_ORDRE = new Column(LISTS_TABLE, "ordre", Column.Type.INTEGER);

    /**
     * Rows link to a list only through listId, which holds a LISTS_ID value. This table declares
     * no primary key.
     */
    Table PRODUCTS_LISTS_TABLE = new Table("productsInLists");
    Column PRODUCTS_LISTS_ID = new Column(PRODUCTS_LISTS_TABLE, "listId", Column.Type.TEXT);
    Column PRODUCTS_LISTS_ORDRE = new Column(PRODUCTS_LISTS_TABLE, "ordre", Column.Type.INTEGER);
    Column PRODUCTS_LISTS_CUG = new Column(PRODUCTS_LISTS_TABLE, "cug", Column.Type.TEXT);
    Column PRODUCTS_LISTS_QTY = new Column(PRODUCTS_LISTS_TABLE, "quantity", Column.Type.INTEGER);

}
