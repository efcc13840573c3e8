/*
 * Names the plus table and its six columns for the query builder: four REAL amount columns and two
 * TEXT deadline columns, which PlusDaoImpl selects and inserts in a fixed order.
 */
package fr.lanlevio.datamanager.manager.plus.sql;

import com.lanlevio.sql.Column;
import com.lanlevio.sql.Table;

public interface PlusDataBase {
    Table PLUS_TABLE = new Table("plus");

    Column PLUS_SOLDE = new Column(PLUS_TABLE, "solde", Column.Type.REAL);

    Column PLUS_SAVED_AMOUNT = new Column(PLUS_TABLE, "savedAmount", Column.Type.REAL);

    Column PLUS_SOLDE1 = new Column(PLUS_TABLE, "solde1", Column.Type.REAL);

    Column PLUS_DEADLINE1 = new Column(PLUS_TABLE, "deadline1", Column.Type.TEXT);

    Column PLUS_SOLDE2 = new Column(PLUS_TABLE, "solde2", Column.Type.REAL);

    Column PLUS_DEADLINE2 = new Column(PLUS_TABLE, "deadline2", Column.Type.TEXT);

}
