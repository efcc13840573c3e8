/*
 * Describes the dues table: its name and five columns, a REAL amount and TEXT type, validity,
 * reference and status, all tied to the same Table object.
 */
package fr.lanlevio.datamanager.manager.dues.sql;

import com.lanlevio.sql.Column;
import com.lanlevio.sql.Table;

public interface DuesDataBase {

    //  INFORMATIONS TABLES
    //  ___________________________

    Table DUES_TABLE = new Table("dues");

    Column DUE_TYPE = new Column(DUES_TABLE, "type", Column.Type.TEXT);

    Column DUE_AMOUNT = new Column(DUES_TABLE, "amount", Column.Type.REAL);

    Column DUE_VALIDITY = new Column(DUES_TABLE, "validity", Column.Type.TEXT);

    Column DUE_REF = new Column(DUES_TABLE, "reference", Column.Type.TEXT);

    Column DUE_STATUS = new Column(DUES_TABLE, "status", Column.Type.TEXT);
}
