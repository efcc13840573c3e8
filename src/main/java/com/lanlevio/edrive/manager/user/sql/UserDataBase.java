/*
 * Declares the user_session table and its nine columns as shared constants. Each Column
 * constructor registers itself with USER_SESSION_TABLE, so the table's column list fills in
 * declaration order as the interface's fields are initialized.
 */
package com.lanlevio.edrive.manager.user.sql;

import com.lanlevio.sql.Column;
import com.lanlevio.sql.Table;

/**
 * Schema of the table holding the one saved user session. Segments are stored comma-separated.
 */
public interface UserDataBase {

    /**
     * Declared first because every column below passes it to its constructor.
     */
    Table USER_SESSION_TABLE = new Table("user_session");
    Column USER_ID = new Column(USER_SESSION_TABLE, "identifier", Column.Type.TEXT);
    Column USER_NAME = new Column(USER_SESSION_TABLE, "name", Column.Type.TEXT);
    Column USER_SURNAME = new Column(USER_SESSION_TABLE, "surname", Column.Type.TEXT);
    Column USER_TITLE = new Column(USER_SESSION_TABLE, "title", Column.Type.TEXT);
    /**
     * The only INTEGER column; all the others are TEXT.
     */
    Column USER_SHOP_ID = new Column(USER_SESSION_TABLE, "shopId", Column.Type.INTEGER);
    Column USER_PASSWORD = new Column(USER_SESSION_TABLE, "password", Column.Type.TEXT);
    Column USER_TOKEN = new Column(USER_SESSION_TABLE, "token", Column.Type.TEXT);
    Column USER_LOGIN = new Column(USER_SESSION_TABLE, "login", Column.Type.TEXT);
    Column USER_SEGMENTS = new Column(USER_SESSION_TABLE, "segments", Column.Type.TEXT);

}
